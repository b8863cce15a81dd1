/*
 * Each result holds data on success or the failure in error.
 */
package app.norsanor.storelabcore.reviews.model

data class ReviewsResult(
    val reviews: List<ProductReview>?,
    val error: Throwable?,
)

data class BatchReviewsResult(
    val batchReviews: List<BatchReview>?,
    val error: Throwable?,
)
