/*
 * Holds a cart's total and subtotal, its line items, an item count and a checkout URL.
 */
package app.norsanor.domain.model.shopify

data class Cart(
    val id: String,
    val total: Money,
    val subtotal: Money,
    val products: List<CartProduct>,
    val itemsCount: Int,
    val checkoutUrl: String,
)
