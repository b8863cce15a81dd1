package app.norsanor.productdetail

import app.norsanor.domain.model.local.Subscription
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

internal class SaveProductSubscription(
    private val productId: String,
    private val productVariantId: String,
    private val viewModel: ProductDetailViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.subscriptionRepository.insertSubscription(
            Subscription(
                productId,
                productVariantId
            )
        )
        // The state changes only after the insert returns; if insertSubscription throws, isLoading
        // and isSubscribed keep their previous values.
        viewModel._uiState.update {
            it.copy(
                isLoading = false,
                isSubscribed = true,
            )
        }
    }
}
