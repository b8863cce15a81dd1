/*
 * Serializable rating summary for one sku, with the average rating carried as a string.
 */
package app.norsanor.storelabcore.reviews.reviews_io

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BatchReviewsIODto(
    @SerialName("average_rating")
    val averageRating : String,
    @SerialName("num_ratings")
    val numRatings: Int,
    val sku: String,
)
