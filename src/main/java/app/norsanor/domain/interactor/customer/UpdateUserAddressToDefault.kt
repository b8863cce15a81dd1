/*
 * Sets a customer's saved address as the default and, when the server returns the address, reloads
 * the customer's address list. The access token comes from the first value of the data store flow,
 * and the loading counter brackets the repository call. The same counter is passed on to
 * GetCustomerAddresses, so the reload is tracked too.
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

class UpdateUserAddressToDefault @Inject constructor(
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
        if(address ==null)return null
        // A missing or empty id returns before the loader is added, so no removal is needed.
        val addressId = address.id?.takeIf { it.isNotEmpty() }?:return null
        counter.addLoader()
        val token = dataStoreManager.accessToken.first()
        return when(val response = repository.updateCustomerDefaultAddress(addressId,token)){
            is Resource.Error -> {
                counter.removeLoader()
                if(uiMessageManager!=null){
                    // A null error message falls back to the generic localized string; with no
                    // message manager the error is not shown.
                    val message = response.message?: resourceProvider.getString(R.string.something_went_wrong)
                    val uiMessage = UiMessage(message)
                    uiMessageManager.emitMessage(uiMessage)
                }
                return null
            }
            is Resource.Loading -> null
            is Resource.Success -> {
                counter.removeLoader()
                val payload = response.data
                val errors = payload?.errors
                if(!errors.isNullOrEmpty()){
                    errors.forEach { value->
                        if(uiMessageManager !=null){
                            uiMessageManager.emitMessage(UiMessage(value))
                        }
                    }
                }
                if(payload?.address!=null){
                    // The result of the address reload becomes this call's result, while a payload
                    // without an address yields null.
                    getCustomerAddresses.invoke(counter = counter)
                }
                else null
            }
        }
    }
}
