package app.norsanor.productdetail

import app.norsanor.domain.model.local.Subscription
import kotlinx.coroutines.flow.update

internal class CheckProductSubscriptionUpdate(
    private val viewModel: ProductDetailViewModel
) {
    /**
     * Only presence matters: null clears subscribed, and any non-null subscription sets it,
     * whatever its fields.
     */
    suspend operator fun invoke(subscription: Subscription?) {
        viewModel._uiState.update {
            if (subscription == null) {
                it.copy(subscribed = false)
            } else {
                it.copy(subscribed = true)
            }
        }
    }
}
