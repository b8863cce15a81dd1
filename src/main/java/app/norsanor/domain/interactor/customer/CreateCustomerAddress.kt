/*
 * Adds a shipping address to the signed-in customer's account through the customer repository,
 * using the access token stored by the data store manager. On success it returns the reloaded
 * address list from GetCustomerAddresses, not the created address on its own. It uses the caller's
 * loading counter for its own call and passes that counter on to the reload. Repository and
 * payload errors are shown through the optional message manager and lead to a null result.
 */
package app.norsanor.domain.interactor.customer

import app.norsanor.core.Resource
import app.norsanor.core.ResourceProvider
import app.norsanor.domain.ObservableLoadingCounter
import app.norsanor.domain.UiMessage
import app.norsanor.domain.UiMessageManager
import app.norsanor.domain.model.shopify.CustomerDetails
import app.norsanor.domain.model.shopify.ShippingAddress
import app.norsanor.domain.repository.CustomerRepository
import app.norsanor.domain.repository.DataStoreManager
import app.norsanor.resources.R
import javax.inject.Inject
import kotlinx.coroutines.flow.first

class CreateCustomerAddress @Inject constructor(
    private val repository: CustomerRepository,
    private val dataStoreManager: DataStoreManager,
    private val getCustomerAddresses: GetCustomerAddresses,
    private val resourceProvider: ResourceProvider
) {

    suspend operator fun invoke(
        address: ShippingAddress?,
        uiMessageManager: UiMessageManager? = null,
        counter: ObservableLoadingCounter
    ): CustomerDetails? {
        // A null address returns before the counter is raised or the token is read.
        if (address == null) return null
        counter.addLoader()
        // first() suspends until the token flow emits, takes that value and stops collecting; the
        // token is passed on without any check here.
        val accessToken = dataStoreManager.accessToken.first()
        when (val result =
            repository.createCustomerAddress(accessToken, address)) {
            is Resource.Loading -> {
                return null
            }
            is Resource.Error -> {
                counter.removeLoader()
                // The repository message wins, and the localized generic text is used only when it
                // is null.
                uiMessageManager?.emitMessage(
                    UiMessage(
                        result.message ?: resourceProvider.getString(
                            R.string.something_went_wrong
                        )
                    )
                )
                return null
            }
            is Resource.Success -> {
                counter.removeLoader()
                result.data?.errors?.forEach {
                    uiMessageManager?.emitMessage(
                        UiMessage(
                            it
                        )
                    )
                }
                // Reload the address list once the new address was created
                if (result.data?.address != null) {
                    // Only the counter is forwarded, not this call's message manager.
                    return getCustomerAddresses.invoke(counter = counter)
                }
                // A success result without a created address, for example one carrying only
                // errors, gives null and skips the reload.
                return null
            }
        }
    }
}
