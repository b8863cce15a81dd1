/*
 * Describes the decoded review payload: a list of reviews, each with stars, content, a creation
 * time kept as text, and the consumer who wrote it.
 */
package app.norsanor.storelabcore.reviews.trustpilot

import kotlinx.serialization.Serializable

@Serializable
data class TrustPilotDto(
    val reviews: List<ProductReview>
) {
    @Serializable
    data class ProductReview(
        val id: String,
        val createdAt: String,
        val stars: Int,
        val content: String,
        val consumer: Consumer
    ) {
        @Serializable
        data class Consumer(
            val id: String,
            val displayName: String
        )
    }
}
