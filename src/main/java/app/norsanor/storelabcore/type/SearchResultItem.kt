package app.norsanor.storelabcore.type

import com.apollographql.apollo3.api.UnionType

/**
 * Ein Suchergebnis: Article, Page oder Product.
 */
public class SearchResultItem {
  public companion object {
    /**
     * Product is a member, matching ProductMap's SearchResultItemMap, while ProductVariant is not.
     */
    public val type: UnionType = UnionType("SearchResultItem",
        Article.type, Page.type, Product.type)
  }
}
