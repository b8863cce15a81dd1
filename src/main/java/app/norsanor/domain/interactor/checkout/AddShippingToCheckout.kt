/*
 * Sends a shipping handle for a checkout to repository.addShippingToCheckout and returns the
 * updated Checkout, or null when input is missing or the call fails. The counter is raised before
 * the call and lowered on Success or Error. Failures become UiMessages, with a localized fallback
 * text when the error has no message.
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

class AddShippingToCheckout @Inject constructor(
    private val repository: CheckoutRepository,
    private val resourceProvider: ResourceProvider,
) {
    suspend operator fun invoke(
        checkoutId: String?,
        handle: String?,
        uiMessageManager: UiMessageManager? = null,
        counter: ObservableLoadingCounter,
    ): Checkout? {
        // Both values must be non-empty; otherwise null comes back with no loader added and no
        // message sent.
        if (checkoutId.isNullOrEmpty() || handle.isNullOrEmpty()) return null

        counter.addLoader()
        when (val payload = repository.addShippingToCheckout(checkoutId, handle)) {
            is Resource.Loading -> {

            }
            is Resource.Success -> {
                counter.removeLoader()
                val checkOutPayload = payload.data
                // As in AddRouteToCheckOut, errors do not block the return: both the messages and
                // the checkout reach the caller.
                checkOutPayload?.errors?.takeIf { it.isNotEmpty() }?.forEach {
                    uiMessageManager?.emitMessage(UiMessage(it))
                }
                return checkOutPayload?.checkout
            }
            is Resource.Error -> {
                counter.removeLoader()
                uiMessageManager?.let {
                    val message = payload.message ?: resourceProvider.getString(R.string.something_went_wrong)
                    it.emitMessage(UiMessage(message))
                }
            }
        }
        // Reached after an Error or a Loading result.
        return null
    }
}
