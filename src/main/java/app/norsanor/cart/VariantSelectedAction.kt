/*
 * Turns the two-argument variant update into a one-argument callback by supplying the cart line's
 * variantId.
 */
package app.norsanor.cart

import app.norsanor.domain.model.shopify.CartProduct
import app.norsanor.domain.model.shopify.ProductVariant

/**
 * The bound item fixes which cart line the selected option applies to, even as options change.
 */
internal class VariantSelectedAction(
    private val updateVariant: (ProductVariant.SelectedOption, String) -> Unit,
    private val item: CartProduct,
) : (ProductVariant.SelectedOption) -> Unit {
    override fun invoke(selectedOption: ProductVariant.SelectedOption) {
        // Option first, then the current variantId, in the order updateVariant declares them.
        updateVariant(selectedOption, item.variantId)
    }
}
