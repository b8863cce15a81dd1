/*
 * Looks up the loyalty record of the current customer in two steps: it reads the customer details
 * to get an email, then asks the platform's loyalty integration for the customer with that email.
 * The loading counter is raised once at the start and lowered once on each path that returns. A
 * failure on either step is reported through the optional message manager, and the method returns
 * null.
 */
package app.norsanor.sedmanshoesltd.domain

import app.norsanor.core.ResourceProvider
import app.norsanor.domain.ObservableLoadingCounter
import app.norsanor.domain.UiMessage
import app.norsanor.domain.UiMessageManager
import app.norsanor.domain.utils.NorsaNorCoreInitializer
import app.norsanor.resources.R
import app.norsanor.storelabcore.loyalty.model.Customer
import javax.inject.Inject

class GetCustomerInfo @Inject constructor(
    private val getCustomer: GetCustomerDetails,
    private val norsaNorCore: NorsaNorCoreInitializer,
    private val resourceProvider: ResourceProvider,
) {

    suspend operator fun invoke(
        loadingCounter: ObservableLoadingCounter,
        uiMessageManager: UiMessageManager? = null
    ): Customer? {
        loadingCounter.addLoader()
        val getCustomerResult = getCustomer()
        val customerEmail = getCustomerResult?.data?.email
        // Email null or empty safe-check
        if (customerEmail.isNullOrEmpty()) {
            // Lower the counter before returning early, so the add and remove calls stay balanced.
            loadingCounter.removeLoader()
            uiMessageManager?.emitMessage(
                UiMessage(
                    message = resourceProvider.getString(app.norsanor.resources.R.string.customer_email_not_found)
                )
            )
            return null
        }
        // If the platform or its loyalty integration is null, result is null and the code falls
        // through to the generic failure message.
        val result = norsaNorCore.platform?.customerLoyaltyIntegration
            ?.getCustomerDetails(customerEmail)
        loadingCounter.removeLoader()

        result?.customer?.let { customer ->
            return customer
        }
        // Reached only when no customer came back. The integration's error text is shown if there
        // is one, and the generic failure string otherwise.
        uiMessageManager?.emitMessage(
            UiMessage(
                message = result?.error?.message
                    ?: resourceProvider.getString(R.string.generic_failed)
            )
        )
        return null
    }
}
