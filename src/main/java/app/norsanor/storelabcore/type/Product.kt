/*
 * Describes the GraphQL object type Product, which implements the same four interfaces as Page.
 */
package app.norsanor.storelabcore.type

import com.apollographql.apollo3.api.ObjectType

class Product {
  companion object {
    val type: ObjectType = ObjectType.Builder("Product").interfaces(listOf(HasMetafields.type,
        Node.type, OnlineStorePublishable.type, Trackable.type)).build()
  }
}
