/*
 * Applies a discount code to a checkout through the repository and returns the updated checkout,
 * or null if inputs are missing or the call does not succeed. The loading counter goes up once
 * before the call and comes down in each result branch. Messages are sent only when a message
 * manager is given.
 */
package app.norsanor.domain.interactor.checkout

import app.norsanor.core.Resource
import app.norsanor.core.ResourceProvider
import app.norsanor.domain.ObservableLoadingCounter
import app.norsanor.domain.UiMessage
import app.norsanor.domain.UiMessageManager
import app.norsanor.domain.model.shopify.Checkout
import app.norsanor.domain.repository.CheckoutRepository
import app.norsanor.resources.R
import javax.inject.Inject

class ApplyDiscountCode @Inject constructor(
    private val repository: CheckoutRepository,
    private val resourceProvider: ResourceProvider
) {

    suspend operator fun invoke(
        checkoutId: String?,
        discountCode: String?,
        uiMessageManager: UiMessageManager? = null,
        counter: ObservableLoadingCounter
    ): Checkout? {
        // If either argument is null or empty, the call returns null without touching the counter.
        if (checkoutId.isNullOrEmpty()) return null
        if (discountCode.isNullOrEmpty()) return null
        counter.addLoader()
        when (val result = repository.applyDiscountCode(checkoutId, discountCode)) {
            is Resource.Loading -> {
                counter.removeLoader()
                return null
            }
            is Resource.Error -> {
                counter.removeLoader()
                if (uiMessageManager != null)
                    // If the error carries no message, the generic localized string is used
                    // instead.
                    uiMessageManager.emitMessage(UiMessage(result.message ?: resourceProvider.getString(
                        R.string.something_went_wrong)))
                return null
            }
            is Resource.Success -> {
                counter.removeLoader()
                // Reported errors do not stop the checkout being returned, and it is null when the
                // response data is null.
                if (!result.data?.errors.isNullOrEmpty()) {
                    result.data?.errors?.forEach { error ->
                        if (uiMessageManager != null)
                            uiMessageManager.emitMessage(UiMessage(error))
                    }
                }
                return result.data?.checkout
            }
        }
    }
}
