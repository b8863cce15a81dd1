/*
 * Replaces only the isLoading flag in the view model's state, keeping every other field.
 */
package app.norsanor.checkout

import kotlinx.coroutines.flow.update

internal class CheckOutFlagUpdate(private val viewModel: CheckOutViewModel) {
    suspend operator fun invoke(isLoading: Boolean) {
        viewModel._state.update { it.copy(isLoading = isLoading) }
    }
}
