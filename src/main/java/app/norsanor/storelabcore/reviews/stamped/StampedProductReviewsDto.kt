/*
 * Describes the JSON shape of a paged product-review response as kotlinx serializable classes: an
 * outer object with page, rating and count values, a list of review entries and two label strings.
 * Keys match property names directly, except the two Translations labels, which are read from
 * snake_case keys.
 */
package app.norsanor.storelabcore.reviews.stamped

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default value, so decoding succeeds only when each non-null field is present
 * in the JSON.
 */
@Serializable
data class StampedProductReviewsDto(
    val data: List<Data>,
    val elementId: Int,
    val isPro: Boolean,
    val lang: String,
    val page: Int,
    val rating: Double,
    val ratingAll: Double,
    val shop: String,
    val template: String,
    val total: Int,
    val totalAll: Int,
    val totalAllWithNPS: Int,
    val translations: Translations
) {
  /**
   * One review entry; reviewOptionsList is the only nullable field, so a JSON null is accepted
   * there.
   */
  @Serializable
  data class Data(
      val id: Int,
      val author: String,
      val avatar: String,
      val countryIso: String,
      val dateCreated: String,
      val featured: Boolean,
      val isRecommend: Boolean,
      val location: String,
      val productId: Long,
      val productImageLargeUrl: String,
      val productImageThumbnailUrl: String,
      val productImageUrl: String,
      val productName: String,
      val productSKU: String,
      val productUrl: String,
      val reviewDate: String,
      val reviewMessage: String,
      val reviewOptionsList: List<String>?,
      val reviewRating: Int,
      val reviewReply: String,
      val reviewTitle: String,
      val reviewType: Int,
      val reviewUserPhotos: String,
      val reviewVerifiedType: Int,
      val reviewVotesDown: Int,
      val reviewVotesUp: Int,
      val shopProductId: Int,
      val widgetType: String
  )

  @Serializable
  data class Translations(
      @SerialName("label_shop_now") val labelShopNow: String,
      @SerialName("label_verified_buyer") val labelVerifiedBuyer: String
  )
}
