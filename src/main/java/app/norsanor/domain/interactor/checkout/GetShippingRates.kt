/*
 * Fetches the shipping rates offered for a checkout and returns them, or null whenever there is
 * nothing usable to show. The loading counter is raised only after the checkout id passes the
 * check, and every branch of the repository result lowers it once before returning. Both
 * repository errors and an empty rate list reach the user as messages when a manager is supplied.
 */
package app.norsanor.domain.interactor.checkout

import app.norsanor.core.Resource
import app.norsanor.core.ResourceProvider
import app.norsanor.domain.ObservableLoadingCounter
import app.norsanor.domain.UiMessage
import app.norsanor.domain.UiMessageManager
import app.norsanor.domain.model.shopify.ShippingRates
import app.norsanor.domain.repository.CheckoutRepository
import app.norsanor.resources.R
import javax.inject.Inject

class GetShippingRates @Inject constructor(
    private val repository: CheckoutRepository,
    private val resourceProvider: ResourceProvider,
) {
    suspend operator fun invoke(
        checkoutId: String?,
        uiMessageManager: UiMessageManager? = null,
        counter: ObservableLoadingCounter,
    ): List<ShippingRates>? {
        // A null or empty id returns before the counter is raised, so this path needs no
        // removeLoader call.
        if (checkoutId.isNullOrEmpty()) return null
        counter.addLoader()
        when (val response = repository.getShippingRatesForCheckout(checkoutId)) {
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

            is Resource.Loading -> {
                counter.removeLoader()
                return null
            }
            is Resource.Success -> {
                counter.removeLoader()
                // A payload counts as unavailable only when it is non-null and its rate list is
                // null or empty. A null payload skips this branch and returns null below with no
                // message.
                if (response.data != null && response.data?.availableShippingRates.isNullOrEmpty()) {
                    uiMessageManager?.emitMessage(
                        UiMessage(
                            response.message
                                ?: resourceProvider.getString(R.string.shipping_rates_unavailable_please_contact_support)
                        )
                    )
                    return null
                }
                return response.data?.availableShippingRates
            }
        }
    }
}
