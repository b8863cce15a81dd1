/*
 * Binds one product to the open-product callback as a no-argument action.
 */
package app.norsanor.cart

import app.norsanor.domain.model.shopify.CartProduct

internal class OpenProductAction(
    private val openProduct: (CartProduct) -> Unit,
    private val item: CartProduct,
) : () -> Unit {
    override fun invoke() {
        // Passes the whole product, not only its id.
        openProduct(item)
    }
}
