/*
 * Click handler for one quantity option: sets the shared expanded state to false, then reports
 * this option's quantity.
 */
package app.norsanor.cart.components

import androidx.compose.runtime.MutableState

internal class QuantityOptionClick(
    private val expanded: MutableState<Boolean>,
    private val quantityDidChange: (Int) -> Unit,
    private val option: Int
) : () -> Unit {
    override fun invoke() {
        expanded.value = false
        quantityDidChange(option)
    }
}
