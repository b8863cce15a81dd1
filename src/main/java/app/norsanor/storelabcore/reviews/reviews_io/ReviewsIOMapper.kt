/*
 * Converts deserialized review DTOs into domain review models, copying fields and changing number
 * types.
 */
package app.norsanor.storelabcore.reviews.reviews_io

import app.norsanor.storelabcore.reviews.model.BatchReview
import app.norsanor.storelabcore.reviews.model.ProductReview

fun ProductReviewsIODto.toProductReviews(): List<ProductReview> {
    // Gives one ProductReview per reviewsData entry, in the same order; an empty list gives an
    // empty list.
    return reviews.reviewsData.map {
        ProductReview(
            sku = it.sku,
            rating = it.rating.toFloat(),
            review = it.review,
            dateCreated = it.dateCreated,
            timeAgo = it.timeAgo,
            reviewer =ProductReview.Reviewer(
                firstName = it.reviewer.firstName,
                lastName = it.reviewer.lastName,
                verifiedBuyer = it.reviewer.verifiedBuyer,
                address = it.reviewer.address,
            )
        )
    }
}

fun BatchReviewsIODto.toBatchReviews(): BatchReview {
    // averageRating is parsed with toFloat, which throws on non-numeric text; numRatings 12
    // becomes the string "12".
    return BatchReview(
        sku = sku,
        rating = averageRating.toFloat(),
        numberOfRatings = numRatings.toString(),
    )
}
