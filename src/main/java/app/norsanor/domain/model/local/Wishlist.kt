package app.norsanor.domain.model.local

/**
 * A wishlisted product; price is the first variant's amount in currencyCode.
 */
data class Wishlist(
    val productId: String,
    val productTitle: String,
    val image: String?,
    val price: String,
    val currencyCode: String
)
