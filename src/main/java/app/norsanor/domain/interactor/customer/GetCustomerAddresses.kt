package app.norsanor.domain.interactor.customer

import app.norsanor.domain.ObservableLoadingCounter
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
        // Paired with removeLoader below, which runs even when the fetch yields no data.
        counter.addLoader()

        val customer = repository.fetchCustomerAddresses(
            accessToken = dataStoreManager.getAccessToken().first()
        ).data

        val defaultAddressId = customer?.defaultAddress?.id
        // Flag the customer's default address
        val addresses = customer?.addresses?.map { address ->
            if (address.id.toString() == defaultAddressId.toString()) {
                address.copy(isDefaultAddress = true)
            } else {
                address
            }
        }

        counter.removeLoader()

        // The result is never null. When the fetch gives no customer, every field here is null
        // rather than the call failing.
        return CustomerDetails(
            firstName = customer?.firstName,
            lastName = customer?.lastName,
            email = customer?.email,
            addresses = addresses
        )
    }
}
