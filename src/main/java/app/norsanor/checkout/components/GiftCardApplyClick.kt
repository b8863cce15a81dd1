/*
 * Sends a non-empty gift card entry to the callback, then resets the field to empty text. A field
 * that holds only spaces still counts as non-empty.
 */
package app.norsanor.checkout.components

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

internal class GiftCardApplyClick(
    private val applyGiftCard: (String) -> Unit,
    private val giftCardState: MutableState<TextFieldValue>,
) : () -> Unit {
    override fun invoke() {
        if (giftCardState.value.text.isNotEmpty()) {
            applyGiftCard(giftCardState.value.text)
            giftCardState.value = TextFieldValue("")
        }
    }
}
