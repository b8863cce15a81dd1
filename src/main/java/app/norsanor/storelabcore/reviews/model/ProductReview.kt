/*
 * A single review as providers report it: the rating is a float, dates are provider strings, and
 * the reviewer may be missing.
 */
package app.norsanor.storelabcore.reviews.model

data class ProductReview(
    val sku: String,
    val rating: Float,
    val review: String,
    val timeAgo: String?,
    val reviewer: Reviewer?,
    val dateCreated: String?,
) {
    /**
     * verifiedBuyer is "yes" for a verified purchase.
     */
    data class Reviewer(
        val firstName: String,
        val lastName: String?,
        val verifiedBuyer: String?,
        val address: String?,
    )
}
