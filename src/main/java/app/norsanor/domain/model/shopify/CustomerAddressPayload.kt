/*
 * Bundles one address with a non-null list of error message strings.
 */
package app.norsanor.domain.model.shopify

data class CustomerAddressPayload(
    val address: ShippingAddress,
    val errors: List<String>
)
