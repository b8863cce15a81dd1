/*
 * Replaces the UI state's message with the given one; null clears it, and other fields are copied
 * unchanged.
 */
package app.norsanor.productdetail

import app.norsanor.domain.UiMessage
import kotlinx.coroutines.flow.update

internal class MessageUpdate(private val viewModel: ProductDetailViewModel) {
    suspend operator fun invoke(message: UiMessage?) {
        viewModel._uiState.update {
            it.copy(
                message = message
            )
        }
    }
}
