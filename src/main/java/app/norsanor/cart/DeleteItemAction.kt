/*
 * Removes a cart line by its variantId, then closes the confirm dialog.
 */
package app.norsanor.cart

import app.norsanor.domain.model.shopify.CartProduct

internal class DeleteItemAction(
    private val onDeleteItem: (String) -> Unit,
    private val item: CartProduct,
    private val setShowDialog: (Boolean) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // The delete request runs before the dialog is hidden, so a failure here leaves the dialog
        // showing.
        onDeleteItem(item.variantId)
        setShowDialog(false)
    }
}
