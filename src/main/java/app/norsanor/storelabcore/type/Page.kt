/*
 * Describes the GraphQL object type Page and the four interfaces it implements.
 */
package app.norsanor.storelabcore.type

import com.apollographql.apollo3.api.ObjectType

class Page {
  companion object {
    val type: ObjectType = ObjectType.Builder("Page").interfaces(listOf(HasMetafields.type,
        Node.type, OnlineStorePublishable.type, Trackable.type)).build()
  }
}
