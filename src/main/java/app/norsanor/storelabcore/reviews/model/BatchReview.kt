package app.norsanor.storelabcore.reviews.model

/**
 * One product's star rating; sku holds the product's SKU or its numeric id, whichever the
 * provider keys ratings by.
 */
data class BatchReview(
    val sku: String,
    val rating: Float,
    val numberOfRatings: String,
)
