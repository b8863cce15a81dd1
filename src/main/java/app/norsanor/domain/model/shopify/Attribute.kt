package app.norsanor.domain.model.shopify

/**
 * A cart line's custom attribute; Shopify allows a null value.
 */
data class Attribute(
    val key: String,
    val value: String?
)
