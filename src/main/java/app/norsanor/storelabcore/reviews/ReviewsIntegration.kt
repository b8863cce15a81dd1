package app.norsanor.storelabcore.reviews

import app.norsanor.storelabcore.reviews.model.BatchReviewsResult
import app.norsanor.storelabcore.reviews.model.ReviewsRequest
import app.norsanor.storelabcore.reviews.model.ReviewsResult
import app.norsanor.storelabcore.reviews.model.ReviewsType

/**
 * A reviews provider: one product's reviews, and star ratings for many products at once.
 * Failures come back in the result's error.
 */
abstract class ReviewsIntegration {
    abstract val reviewsType: ReviewsType

    abstract suspend fun getProductReviews(product: ReviewsRequest): ReviewsResult

    abstract suspend fun getBatchReviews(products: List<ReviewsRequest>): BatchReviewsResult
}
