/*
 * Lists the schema's compiled named types so that abstract types can be resolved to concrete
 * object types; possibleTypes hands this list and the queried type to the Apollo helper.
 */
package app.norsanor.storelabcore.type

import com.apollographql.apollo3.api.CompiledNamedType
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.possibleTypes

internal object __Schema {
  /**
   * For Media, the result includes Video, because Video's type lists Media among its interfaces.
   */
  public fun possibleTypes(type: CompiledNamedType): List<ObjectType> =
      possibleTypes(all, type)

  /**
   * A type left out of this list is never returned by possibleTypes.
   */
  public val all: List<CompiledNamedType> = listOf(
      Article.type,
      Blog.type,
      Cart.type,
      Collection.type,
      Customer.type,
      Filter.type,
      FilterType.type,
      FilterValue.type,
      GenericFile.type,
      HasMetafields.type,
      Location.type,
      Market.type,
      Media.type,
      MediaImage.type,
      MenuItemResource.type,
      Merchandise.type,
      MetafieldParentResource.type,
      MetafieldReference.type,
      Metaobject.type,
      Node.type,
      OnlineStorePublishable.type,
      Order.type,
      Page.type,
      PageInfo.type,
      Product.type,
      ProductCollectionSortKeys.type,
      ProductConnection.type,
      ProductVariant.type,
      QueryRoot.type,
      SearchResultItem.type,
      SearchResultItemConnection.type,
      SearchSortKeys.type,
      Shop.type,
      ShopPolicy.type,
      Trackable.type,
      Video.type,
  )
}
