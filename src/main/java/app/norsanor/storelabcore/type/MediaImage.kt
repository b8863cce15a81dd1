/*
 * Declares the MediaImage GraphQL object type and records that it implements both the Media and
 * Node interfaces.
 */
package app.norsanor.storelabcore.type

import com.apollographql.apollo3.api.ObjectType

class MediaImage internal constructor() {
  companion object {
    val type: com.apollographql.apollo3.api.ObjectType = ObjectType.Builder("MediaImage").interfaces(
        listOf(
            Media.type,
            Node.type
        )
    ).build()
  }
}
