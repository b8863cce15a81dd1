/*
 * Fetches the loyalty rewards for a given customer through the platform's loyalty integration. It
 * pairs addLoader and removeLoader in the same way as the customer lookup. A null customer, a
 * missing platform or a failed call leads to a message on the optional manager and a null return.
 */
package app.norsanor.sedmanshoesltd.domain

import app.norsanor.core.ResourceProvider
import app.norsanor.domain.ObservableLoadingCounter
import app.norsanor.domain.UiMessage
import app.norsanor.domain.UiMessageManager
import app.norsanor.domain.utils.NorsaNorCoreInitializer
import app.norsanor.resources.R
import app.norsanor.storelabcore.loyalty.model.Customer
import app.norsanor.storelabcore.loyalty.model.Reward
import javax.inject.Inject

class GetRewards @Inject constructor(
    private val norsaNorCore: NorsaNorCoreInitializer,
    private val resourceProvider: ResourceProvider,
) {
    suspend operator fun invoke(
        loadingCounter: ObservableLoadingCounter,
        uiMessageManager: UiMessageManager? = null,
        customer: Customer?
    ): List<Reward>? {
        loadingCounter.addLoader()
        if (customer == null) {
            loadingCounter.removeLoader()
            uiMessageManager?.emitMessage(
                UiMessage(
                    message = resourceProvider.getString(app.norsanor.resources.R.string.customer_not_found),
                )
            )
            return null
        }
        // A null platform or integration makes rewards null, which ends in the generic failure
        // message.
        val rewards =
            norsaNorCore.platform?.customerLoyaltyIntegration?.getRewards(customer)
        loadingCounter.removeLoader()
        // Only a null list falls through. An empty list counts as success and is returned as it
        // is.
        rewards?.rewards?.let { it ->
            return it
        }
        uiMessageManager?.emitMessage(
            UiMessage(
                message = rewards?.error?.message
                    ?: resourceProvider.getString(R.string.generic_failed)
            )
        )
        return null
    }
}
