/*
 * Sets a shipping address on an existing checkout and returns the updated Checkout only for a
 * Success result whose payload errors are null or empty; every other outcome gives null. Only the
 * id is checked: a null address is handed to the repository as it is. The loading counter is
 * raised around the call and lowered on Success or Error.
 */
package app.norsanor.domain.interactor.checkout

import app.norsanor.core.Resource
import app.norsanor.core.ResourceProvider
import app.norsanor.domain.ObservableLoadingCounter
import app.norsanor.domain.UiMessage
import app.norsanor.domain.UiMessageManager
import app.norsanor.domain.model.shopify.Checkout
import app.norsanor.domain.model.shopify.ShippingAddress
import app.norsanor.domain.repository.CheckoutRepository
import app.norsanor.resources.R
import javax.inject.Inject

class AddShippingAddressToCheckout @Inject constructor(
    private val repository: CheckoutRepository,
    private val resourceProvider: ResourceProvider,
) {
    suspend operator fun invoke(
        checkoutId: String?,
        address: ShippingAddress?,
        uiMessageManager: UiMessageManager? = null,
        counter: ObservableLoadingCounter,
    ): Checkout? {
        if (checkoutId.isNullOrEmpty()) return null

        counter.addLoader()
        when (val payload = repository.updateCheckoutShippingAddress(checkoutId, address)) {
            is Resource.Loading -> {

            }
            is Resource.Success -> {
                counter.removeLoader()
                val checkOutPayload = payload.data
                // The checkout is only returned when the payload carries no errors
                checkOutPayload?.errors?.takeIf { it.isNotEmpty() }?.forEach {
                    // forEach yields Unit, so the elvis return below fires only when errors is
                    // null or empty; after messages are emitted, control falls through to the
                    // final return null.
                    uiMessageManager?.emitMessage(UiMessage(it))
                } ?: return checkOutPayload?.checkout
            }
            is Resource.Error -> {
                counter.removeLoader()
                uiMessageManager?.let {
                    // When the error has no message, the localized generic string is used instead.
                    val message = payload.message ?: resourceProvider.getString(R.string.something_went_wrong)
                    it.emitMessage(UiMessage(message))
                }
            }
        }
        // Reached after an Error, after a Loading result, or after payload errors were emitted.
        return null
    }
}
