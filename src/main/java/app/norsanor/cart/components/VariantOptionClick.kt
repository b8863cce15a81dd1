/*
 * Click handler for one variant option value: sets the shared expanded state to false, then sends
 * the selection to updateVariant.
 */
package app.norsanor.cart.components

import androidx.compose.runtime.MutableState
import app.norsanor.domain.model.shopify.Product
import app.norsanor.domain.model.shopify.ProductVariant

internal class VariantOptionClick(
    private val expanded: MutableState<Boolean>,
    private val options: Product.Option,
    private val option: String,
    private val updateVariant: (ProductVariant.SelectedOption) -> Unit
) : () -> Unit {
    override fun invoke() {
        expanded.value = false
        // Pairs the option's name with the chosen value, so an option named Size with value M
        // yields SelectedOption(Size, M).
        updateVariant(ProductVariant.SelectedOption(options.name, option))
    }
}
