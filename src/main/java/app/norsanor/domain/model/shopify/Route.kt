/*
 * Holds an insurance amount with its currency, an optional variant id and an image.
 */
package app.norsanor.domain.model.shopify

data class Route(
    val insuranceAmount: String,
    val currency: String,
    val variantId: String?,
    val imageUrl: String?
)
