/*
 * Builds the HasMetafields interface type once; Location and Market list it among their
 * interfaces.
 */
package app.norsanor.storelabcore.type

import com.apollographql.apollo3.api.InterfaceType

class HasMetafields {
  companion object {
    val type: InterfaceType = InterfaceType.Builder("HasMetafields").build()
  }
}
