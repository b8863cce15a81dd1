package app.norsanor.domain.model.shopify

/**
 * A checkout's custom attribute; Shopify allows a null value.
 */
data class CheckoutAttributes(
    val key: String,
    val value: String?
)
