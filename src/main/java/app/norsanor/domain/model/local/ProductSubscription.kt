package app.norsanor.domain.model.local

/**
 * A back-in-stock subscription kept on the device, one per product variant.
 */
data class ProductSubscription(
    val product_id: String,
    val product_variant_id: String
)
