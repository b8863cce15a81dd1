package app.norsanor.storelabcore.reviews.model

/**
 * productId is the numeric part of the product's id.
 */
data class ReviewsRequest(
    val sku: String,
    val productId: String,
)
