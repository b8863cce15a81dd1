/*
 * Fetches the signed-in customer's name, email and addresses with the stored access token, and
 * marks which address is the default. The caller's counter holds one loader for the length of the
 * fetch. The delete and update use cases call this to refresh after a change.
 */
package app.norsanor.domain.interactor.customer

import app.norsanor.core.Resource
import app.norsanor.domain.ObservableLoadingCounter
import app.norsanor.domain.UiMessage
import app.norsanor.domain.UiMessageManager
import app.norsanor.domain.model.shopify.CustomerDetails
import app.norsanor.domain.repository.CustomerRepository
import app.norsanor.domain.repository.DataStoreManager
import kotlinx.coroutines.flow.first
import javax.inject.Inject

class GetCustomerAddresses @Inject constructor(
    private val repository: CustomerRepository,
    private val dataStoreManager: DataStoreManager
) {
    suspend operator fun invoke(
        uiMessageManager: UiMessageManager? = null,
        counter: ObservableLoadingCounter
    ): CustomerDetails? {
        // Every return path below removes this loader again.
        counter.addLoader()

        val result = repository.fetchCustomerAddresses(
            accessToken = dataStoreManager.getAccessToken().first()
        )
        // A failed fetch shows why and gives no details, so callers keep the ones they hold.
        if (result is Resource.Error) {
            counter.removeLoader()
            // A null error message is emitted as an empty string rather than skipped.
            uiMessageManager?.emitMessage(UiMessage(result.message.orEmpty()))
            return null
        }
        val customer = result.data

        val defaultAddressId = customer?.defaultAddress?.id
        // Flag the customer's default address
        val addresses = customer?.addresses?.map { address ->
            if (address.id.toString() == defaultAddressId.toString()) {
                // Only the flag changes; the rest of the address is copied unchanged.
                address.copy(isDefaultAddress = true)
            } else {
                address
            }
        }

        // The loader is removed only after mapping, so the counter stays raised while the list is
        // built.
        counter.removeLoader()

        // When the fetch succeeds without a customer, every field here is null.
        return CustomerDetails(
            firstName = customer?.firstName,
            lastName = customer?.lastName,
            email = customer?.email,
            addresses = addresses
        )
    }
}
