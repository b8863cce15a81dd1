/*
 * Reports a card expansion by the product's variantId as a no-argument action.
 */
package app.norsanor.cart

import app.norsanor.domain.model.shopify.CartProduct

internal class ItemExpandedAction(
    private val onItemExpanded: (String) -> Unit,
    private val item: CartProduct,
) : () -> Unit {
    override fun invoke() {
        // Only the variantId leaves here, not the product.
        onItemExpanded(item.variantId)
    }
}
