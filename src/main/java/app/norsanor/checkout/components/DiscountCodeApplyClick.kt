/*
 * Click handler that sends the typed discount code to the callback and then clears the field. The
 * text is read before the reset, so the callback receives it. Empty text does nothing.
 */
package app.norsanor.checkout.components

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

internal class DiscountCodeApplyClick(
    private val applyDiscountCode: (String) -> Unit,
    private val discountCodeState: MutableState<TextFieldValue>,
) : () -> Unit {
    override fun invoke() {
        if (discountCodeState.value.text.isNotEmpty()) {
            applyDiscountCode(discountCodeState.value.text)
            discountCodeState.value = TextFieldValue("")
        }
    }
}
