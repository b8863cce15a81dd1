/*
 * Holds a customer's identity and contact strings, with nullable lists of addresses and orders and
 * a nullable default address.
 */
package app.norsanor.domain.model.shopify

data class Customer(
    val id: String,
    val firstName: String,
    val lastName: String,
    val email: String,
    val phone: String,
    val addresses: List<ShippingAddress>?,
    val defaultAddress: ShippingAddress?,
    val orders: List<Order>?
)
