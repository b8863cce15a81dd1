/*
 * Removes the discount code from a checkout through the repository and returns the updated
 * checkout. It returns null if there is no id or the call does not succeed. The counter is raised
 * only once the id is valid and is lowered in every branch of the result. A repository error
 * produces one message, while a successful payload may still hold a list of error strings, and
 * each of those is emitted as its own message.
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

class RemoveDiscountCode @Inject constructor(
    private val repository: CheckoutRepository,
    private val resourceProvider: ResourceProvider,
) {
    suspend operator fun invoke(
        checkoutId: String?,
        uiMessageManager: UiMessageManager? = null,
        counter: ObservableLoadingCounter,
    ): Checkout? {
        if (checkoutId.isNullOrEmpty()) return null
        counter.addLoader()
        when (val response = repository.removeDiscountCode(checkoutId)) {
            is Resource.Loading -> {
                counter.removeLoader()
                return null
            }
            is Resource.Error -> {
                counter.removeLoader()
                uiMessageManager?.emitMessage(
                    UiMessage(
                        response.message ?: resourceProvider.getString(
                            R.string.something_went_wrong
                        )
                    )
                )
                return null
            }

            is Resource.Success -> {
                counter.removeLoader()
                // Errors inside a successful payload do not stop the checkout from being returned,
                // so the caller gets both the messages and the checkout.
                if (!response.data?.errors.isNullOrEmpty()) {
                    response.data?.errors?.forEach {
                        uiMessageManager?.emitMessage(UiMessage(it))
                    }
                }
                return response.data?.checkout
            }
        }
    }
}
