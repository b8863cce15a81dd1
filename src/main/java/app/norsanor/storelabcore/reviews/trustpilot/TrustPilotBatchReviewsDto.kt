/*
 * Models a batch review-summary JSON response for decoding with kotlinx.serialization: a
 * "summaries" list where each entry holds a SKU, its per-star review counts and an average rating.
 */
package app.norsanor.storelabcore.reviews.trustpilot

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TrustPilotBatchReviewsDto(
    @SerialName("summaries")
    val reviews : List<BatchReviewsDtoItem>
) {
    @Serializable
    data class BatchReviewsDtoItem(
        val sku : String,
        val numberOfReviews : Reviews,
        val starsAverage : Float,

    )

    @Serializable
    data class Reviews(
        val total : Int,
        val oneStar : Int,
        val twoStars : Int,
        val threeStars : Int,
        val fourStars : Int,
        val fiveStars : Int,
    )
}
