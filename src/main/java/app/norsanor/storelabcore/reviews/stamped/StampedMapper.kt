/*
 * Converts Stamped review DTOs into the app's review models and builds Stamped product-id DTOs
 * from review requests. Each function maps one list item to one result and keeps the input order,
 * so an empty list gives an empty list.
 */
package app.norsanor.storelabcore.reviews.stamped

import app.norsanor.storelabcore.reviews.model.BatchReview
import app.norsanor.storelabcore.reviews.model.ProductReview
import app.norsanor.storelabcore.reviews.model.ReviewsRequest

/**
 * The reviewer counts as a verified buyer ("yes") only when reviewVerifiedType is 0, and any other
 * value gives "no". The author goes wholly into firstName, so lastName is always empty.
 */
fun StampedProductReviewsDto.toProductReviews(): List<ProductReview> {
    return data.map { response ->
        ProductReview(
            sku = response.productSKU,
            rating = response.reviewRating.toFloat(),
            review = response.reviewMessage,
            timeAgo = response.reviewDate,
            reviewer = ProductReview.Reviewer(
                firstName = response.author,
                lastName = "",
                verifiedBuyer = if (response.reviewVerifiedType == 0) "yes" else "no",
                address = response.location
            ),
            dateCreated = response.dateCreated

        )
    }
}

fun List<ReviewsRequest>.toStampedProductIdsDto(): List<StampedProductIdsDto> {
    return this.map({ request ->
        StampedProductIdsDto(
            productId = request.productId,
            productSKU = request.sku,
        )
    })
}

/**
 * The count is turned into text, so 12 becomes "12", and the rating becomes a Float.
 */
fun List<StampedBatchReviewsDtoItem>.toBatchReviews(): List<BatchReview> {
    return this.map { response ->
        BatchReview(
            sku = response.productSku,
            rating = response.rating.toFloat(),
            numberOfRatings = response.count.toString(),
        )
    }
}
