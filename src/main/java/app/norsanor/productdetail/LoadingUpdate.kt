/*
 * Sets the UI state's loading flag, copying every other field unchanged in one atomic update.
 */
package app.norsanor.productdetail

import kotlinx.coroutines.flow.update

internal class LoadingUpdate(private val viewModel: ProductDetailViewModel) {
    suspend operator fun invoke(value: Boolean) {
        viewModel._uiState.update {
            it.copy(isLoading = value)
        }
    }
}
