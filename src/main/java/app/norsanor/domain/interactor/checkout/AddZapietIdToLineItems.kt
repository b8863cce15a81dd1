/*
 * Attaches a zapiet ID to a checkout's line items through the repository and, if that call
 * succeeds, goes on to AddShippingAddressToCheckout and returns its result. The shared loading
 * counter goes up once before the repository call and comes down at the start of each result
 * branch, so it is balanced again before the same counter is passed to the shipping-address step.
 * Failures and per-item errors go to the optional message manager; without one they are dropped.
 */
package app.norsanor.domain.interactor.checkout

import app.norsanor.core.Resource
import app.norsanor.core.ResourceProvider
import app.norsanor.domain.ObservableLoadingCounter
import app.norsanor.domain.UiMessage
import app.norsanor.domain.UiMessageManager
import app.norsanor.domain.model.shopify.Checkout
import app.norsanor.domain.model.shopify.CheckoutLineItems
import app.norsanor.domain.model.shopify.ShippingAddress
import app.norsanor.domain.repository.CheckoutRepository
import app.norsanor.resources.R
import javax.inject.Inject

class AddZapietIdToLineItems @Inject constructor(
    private val repository: CheckoutRepository,
    private val addShippingAddressToCheckout: AddShippingAddressToCheckout,
    private val resourceProvider: ResourceProvider,
) {

    suspend operator fun invoke(
        zapietId: String,
        address: ShippingAddress,
        checkoutId: String?,
        lineItems: List<CheckoutLineItems>?,
        uiMessageManager: UiMessageManager? = null,
        counter: ObservableLoadingCounter,
    ): Checkout? {
        // A null or empty checkout ID or line-item list returns null before the counter or
        // repository is touched.
        if (checkoutId.isNullOrEmpty()) return null
        if (lineItems.isNullOrEmpty()) return null
        counter.addLoader()
        // A Loading result is treated like a failure with no message: it returns null.
        when (val result = repository.addZapietToLineItems(zapietId, checkoutId, lineItems)) {
            is Resource.Loading -> {
                counter.removeLoader()
                return null
            }
            is Resource.Error -> {
                counter.removeLoader()
                if (uiMessageManager != null)
                    uiMessageManager.emitMessage(UiMessage(result.message ?: resourceProvider.getString(
                        R.string.something_went_wrong)))
                return null
            }
            is Resource.Success -> {
                counter.removeLoader()
                // Errors inside a successful response are only reported, one message each, and the
                // shipping address is still applied.
                if (!result.data?.errors.isNullOrEmpty()) {
                    result.data?.errors?.forEach { error ->
                        if (uiMessageManager != null)
                            uiMessageManager.emitMessage(UiMessage(error))
                    }
                }

                return addShippingAddressToCheckout(checkoutId, address, uiMessageManager, counter)
            }
        }
    }
}
