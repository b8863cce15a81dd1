package app.norsanor.productdetail

import app.norsanor.domain.model.local.ProductSubscription
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

internal class SaveProductSubscription(
    private val productId: String,
    private val productVariantId: String,
    private val viewModel: ProductDetailViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.subscriptionRepository.insert(
            ProductSubscription(
                productId,
                productVariantId
            )
        )
        // The state changes only after the insert returns; if insert throws, isLoading
        // and subscribed keep their previous values.
        viewModel._uiState.update {
            it.copy(
                isLoading = false,
                subscribed = true,
            )
        }
    }
}
