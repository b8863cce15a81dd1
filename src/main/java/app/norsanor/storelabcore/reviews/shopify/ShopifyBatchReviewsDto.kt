/*
 * Serializable shape of a batch ratings response: a list of badges, each with an average rating, a
 * published review count and a remote id.
 */
package app.norsanor.storelabcore.reviews.shopify

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ShopifyBatchReviewsDto(
    val badges: List<Badge>,
) {
    @Serializable
    data class Badge(
        @SerialName("avg_rating")
        val avgRating: Double,
        @SerialName("published_reviews_count")
        val publishedReviewsCount: Int,
        @SerialName("remote_id")
        val remoteId: Long,
    )
}
