/*
 * All fields are nullable; addresses defaults to an empty list but still accepts null.
 */
package app.norsanor.domain.model.shopify

data class CustomerDetails(
    val firstName: String?,
    val lastName: String?,
    val email: String?,
    val addresses: List<ShippingAddress>? = emptyList()
)
