/*
 * Declares the Media GraphQL interface type, which MediaImage lists among its interfaces.
 */
package app.norsanor.storelabcore.type

import com.apollographql.apollo3.api.InterfaceType

class Media internal constructor() {
  companion object {
    val type: com.apollographql.apollo3.api.InterfaceType =
        InterfaceType.Builder("Media").build()
  }
}
