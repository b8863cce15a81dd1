/*
 * Decodes a Searchanise collection response with kotlinx.serialization: one page of product IDs
 * with its paging counts, the filter facets with their buckets, and the Shopify collection the
 * page belongs to. Snake_case JSON keys map through @SerialName, and all other properties match
 * their keys by name.
 */
package app.norsanor.storelabcore.filters.searchanise

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A key for a property with no default, nullable or not, must be present in the JSON, or decoding
 * fails.
 */
@Serializable
data class SearchaniseCollectionDto(
  val currentItemCount: Int,
  val facets: List<Facet>,
  @SerialName("is_collection_mode")
  val isCollectionMode: String,
  val items: List<Item>,
  val itemsPerPage: Int,
  @SerialName("shopify_collection")
  val shopifyCollection: ShopifyCollection,
  val startIndex: Int,
  val totalItems: Int,
) {
  /**
   * Flag-like fields such as showOnMobile arrive as strings, not booleans.
   */
  @Serializable
  data class Facet(
    val appearance: String?,
    val attribute: String,
    val buckets: List<Bucket>,
    @SerialName("data_type")
    val dataType: String?,
    @SerialName("desktop_view")
    val desktopView: String,
    @SerialName("more_count")
    val moreCount: String?,
    @SerialName("show_on_mobile")
    val showOnMobile: String,
    val title: String,
    val type: String,
  ) {
    /**
     * Range bounds and title may be JSON null, but their keys must still appear in the data.
     */
    @Serializable
    data class Bucket(
      val count: Int,
      val from: String?,
      val left: String?,
      val right: String?,
      val title: String?,
      val to: String?,
      val value: String,
    )
  }

  @Serializable
  data class Item(
    @SerialName("product_id")
    val productId: String,
  )

  @Serializable
  data class ShopifyCollection(
    @SerialName("collection_id")
    val collectionId: String,
    val title: String,
    val translations: String,
  )
}
