/*
 * Declares the search result union type over articles, pages and products, and builds result maps
 * for any typename the caller names.
 */
package app.norsanor.storelabcore.type

import com.apollographql.apollo3.api.UnionType
import com.apollographql.apollo3.api.BuilderScope

/**
 * Ein Suchergebnis: Article, Page oder Product.
 */
public class SearchResultItem {
  public companion object {
    public val type: UnionType = UnionType("SearchResultItem",
        Article.type, Page.type, Product.type)
  }
}

/**
 * Takes the typename as an argument and stores it before the block runs, so the block may still
 * replace it.
 */
public fun BuilderScope.buildOtherSearchResultItem(__typename: String,
    block: OtherSearchResultItemBuilder.() -> Unit): OtherSearchResultItemMap {
  val builder = OtherSearchResultItemBuilder(customScalarAdapters)
  builder.__typename = __typename
  block(builder)
  return builder.build()
}
