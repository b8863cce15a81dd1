/*
 * Replaces only the message in the view model's state; passing null clears the message.
 */
package app.norsanor.checkout

import app.norsanor.domain.UiMessage

import kotlinx.coroutines.flow.update

internal class CheckOutMessageUpdate(private val viewModel: CheckOutViewModel) {
    suspend operator fun invoke(message: UiMessage?) {
        viewModel._state.update { it.copy(message = message) }
    }
}
