/*
 * Serializable holder for a reviews response that maps snake_case JSON keys to properties; reviews
 * carries the HTML that the mapper scrapes.
 */
package app.norsanor.storelabcore.reviews.shopify

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class ShopifyReviewsDto(
    @SerialName("aggregate_rating") val aggregateRating: String,
    val form: String,
    val product: String,
    @SerialName("product_stripped") val productStripped: String,
    @SerialName("remote_id") val remoteId: Long,
    val reviews: String,
)
