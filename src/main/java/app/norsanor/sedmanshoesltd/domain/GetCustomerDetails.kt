/*
 * Returns the signed-in customer. The locally stored copy is preferred, and the code falls back to
 * a remote lookup by access token, whose customer is then saved locally.
 */
package app.norsanor.sedmanshoesltd.domain

import app.norsanor.core.Resource
import app.norsanor.domain.model.local.Customer
import app.norsanor.domain.repository.AccountRepository
import app.norsanor.domain.repository.CustomerRepository
import app.norsanor.domain.repository.DataStoreManager
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull

class GetCustomerDetails @Inject constructor(
    private val dataStoreManager: DataStoreManager,
    private val repository: AccountRepository,
    private val customerRepository: CustomerRepository
) {
    suspend operator fun invoke() :Resource<Customer?>? {
        var customerDetailsResult: Resource<Customer?>? = null
        // The elvis branch runs only when the flow emits nothing or a null customer. Here let
        // yields Unit, which is non-null, so a found customer never triggers the remote lookup.
        // first() throws if the token flow completes empty.
        repository.getCustomer().firstOrNull()?.let {
            customerDetailsResult = Resource.Success(it)
        } ?:  dataStoreManager.getAccessToken().first().let { accessToken ->
            customerDetailsResult = getCustomerDetailsByToken(accessToken)
            // Only a result carrying data is saved. The stored token is read once.
            customerDetailsResult?.data?.let { customer ->
                repository.saveCustomerDetails(customer)
            }
        }
        // The method returns null only when the token lookup returns null; otherwise it returns a
        // Success or the repository's Resource as is.
        return customerDetailsResult
    }

    private suspend fun getCustomerDetailsByToken(accessToken: String) =
        customerRepository.getCustomerDetails(accessToken)
}
