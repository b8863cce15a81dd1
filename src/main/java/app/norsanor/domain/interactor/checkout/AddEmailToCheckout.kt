/*
 * Sets the customer email on a checkout through the repository. It checks the input, raises the
 * loading counter, calls the repository, then lowers the counter and maps the Resource to a
 * Checkout or to null.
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

class AddEmailToCheckout @Inject constructor(
    private val repository: CheckoutRepository,
    private val resourceProvider: ResourceProvider
) {
    suspend operator fun invoke(
        checkoutId: String?,
        email: String?,
        uiMessageManager: UiMessageManager? = null,
        counter: ObservableLoadingCounter
    ): Checkout? {
        if (checkoutId.isNullOrEmpty()) return null
        // Both the id and the email must be non-empty; if either is missing the method returns
        // null without touching the counter or showing a message.
        if (email.isNullOrEmpty()) return null
        counter.addLoader()
        return when (val result = repository.addEmailToCheckout(checkoutId, email)) {
            is Resource.Error -> {
                counter.removeLoader()
                // When the error carries no message of its own, the generic string from
                // resourceProvider is shown instead.
                uiMessageManager?.emitMessage(
                    UiMessage(result.message ?: resourceProvider.getString(R.string.something_went_wrong))
                )
                null
            }
            is Resource.Loading -> {
                null
            }
            is Resource.Success -> {
                counter.removeLoader()
                result.data?.errors?.forEach {
                    uiMessageManager?.emitMessage(UiMessage(it))
                }
                result.data?.checkout
            }
        }
    }
}
