/*
 * Declares the MetafieldParentResource GraphQL union over twelve object types, including Market,
 * whose map class MarketMap implements the matching marker interface.
 */
package app.norsanor.storelabcore.type

import com.apollographql.apollo3.api.UnionType

class MetafieldParentResource internal constructor() {
  companion object {
    val type: com.apollographql.apollo3.api.UnionType = UnionType("MetafieldParentResource",
        Article.type, Blog.type, Cart.type, Collection.type, Customer.type, Location.type,
        Market.type, Order.type, Page.type, Product.type, ProductVariant.type, Shop.type)
  }
}
