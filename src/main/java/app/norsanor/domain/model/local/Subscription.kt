/*
 * Pairs a product id with one of its variant ids.
 */
package app.norsanor.domain.model.local

data class Subscription(
    val productId: String,
    val productVariantId: String,
)
