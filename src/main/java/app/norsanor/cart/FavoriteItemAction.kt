/*
 * Binds one product to the favourite callback as a no-argument action.
 */
package app.norsanor.cart

import app.norsanor.domain.model.shopify.CartProduct

internal class FavoriteItemAction(
    private val onFavoriteItem: (CartProduct) -> Unit,
    private val item: CartProduct,
) : () -> Unit {
    override fun invoke() {
        // Passes the whole product, not only its id.
        onFavoriteItem(item)
    }
}
