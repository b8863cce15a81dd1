/*
 * Reports a failed Zapiet shipping validation by emitting its error message through the view
 * model's message manager; valid results emit nothing.
 */
package app.norsanor.checkout

import app.norsanor.domain.UiMessage
import app.norsanor.zapiet.ValidationResult

internal class CheckOutZapietShippingValidation(
    private val viewModel: CheckOutViewModel,
    private val result: ValidationResult
) {
    suspend operator fun invoke() {
        if (!result.isValid) {
            viewModel.uiMessageManager.emitMessage(UiMessage(message = result.errorMessage))
        }
    }
}
