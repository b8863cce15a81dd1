/*
 * Deletes one saved address of the signed-in customer with the stored access token and, on
 * success, returns a freshly fetched address list from GetCustomerAddresses. The caller's loading
 * counter gains one loader before the repository call, and that loader is removed once an Error or
 * Success comes back; the reload adds and removes its own loader. Failure text goes to the
 * optional message manager, and null means nothing was reloaded.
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
import kotlinx.coroutines.flow.first
import javax.inject.Inject

class DeleteCustomerAddress @Inject constructor(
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
        // Without an id there is nothing to delete, so this returns null before the counter or
        // repository is touched.
        return if (address == null || address.id.isNullOrEmpty()) null
        else {
            counter.addLoader()
            val result = repository.deleteCustomerAddress(
                addressId = address.id,
                accessToken = dataStoreManager.getAccessToken().first()
            )
            when (result) {
                is Resource.Loading -> null
                is Resource.Error -> {
                    counter.removeLoader()
                    // A null error message falls back to the generic string resource.
                    uiMessageManager?.emitMessage(
                        UiMessage(
                            result.message
                                ?: resourceProvider.getString(R.string.something_went_wrong)
                        )
                    )
                    null
                }

                is Resource.Success -> {
                    counter.removeLoader()
                    // Each error in a successful response becomes its own message, and errors do
                    // not stop the reload check below.
                    result.data?.errors?.forEach {
                        uiMessageManager?.emitMessage(UiMessage(it))
                    }

                    // A reload happens only when the response names an address with a non-empty
                    // id; for example, errors with a null address give null.
                    if (result.data?.address?.id.isNullOrEmpty())
                        // The null manager keeps failures of the reload silent.
                        null else getCustomerAddresses(null, counter)
                }

                else -> null
            }
        }
    }
}
