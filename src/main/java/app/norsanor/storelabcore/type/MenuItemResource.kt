/*
 * Declares the MenuItemResource GraphQL union over six member object types, from Article through
 * ShopPolicy.
 */
package app.norsanor.storelabcore.type

import com.apollographql.apollo3.api.UnionType

class MenuItemResource internal constructor() {
  companion object {
    val type: com.apollographql.apollo3.api.UnionType = UnionType("MenuItemResource",
        Article.type, Blog.type, Collection.type, Page.type, Product.type, ShopPolicy.type)
  }
}
