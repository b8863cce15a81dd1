package app.norsanor.storelabcore.type

import com.apollographql.apollo3.api.ObjectType

/**
 * A cart represents the merchandise that a buyer intends to purchase.
 */
class Cart {
  companion object {
    val type: ObjectType = ObjectType.Builder("Cart")
        .interfaces(listOf(
      HasMetafields.type,
      Node.type
    ))
        .build()
  }
}
