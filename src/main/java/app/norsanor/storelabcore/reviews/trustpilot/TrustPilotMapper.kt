/*
 * Converts decoded review payloads into the app's own review models, one output per input item,
 * passing values through by position with only type conversions.
 */
package app.norsanor.storelabcore.reviews.trustpilot

import app.norsanor.storelabcore.reviews.model.BatchReview
import app.norsanor.storelabcore.reviews.model.ProductReview

fun TrustPilotDto.toProductReviews(): List<ProductReview> {
    return reviews.map {
        ProductReview(
            "",
            it.stars.toFloat(),
            it.content,
            null,
            ProductReview.Reviewer(
                it.consumer.displayName,
                null,
                null,
                null
            ),
            it.createdAt
        )
    }
}

fun TrustPilotBatchReviewsDto.BatchReviewsDtoItem.toBatchReviews(): BatchReview {
    return BatchReview(
        this.sku,
        this.starsAverage,
        this.numberOfReviews.total.toString()
    )
}
