/*
 * Customer account operations. The reset and delete calls take a client id and return a Resource.
 * getCustomer, signOutCustomer and saveCustomerDetails work on the stored Customer.
 */
package app.norsanor.domain.repository

import app.norsanor.core.Resource
import app.norsanor.domain.model.local.Customer
import kotlinx.coroutines.flow.Flow

interface AccountRepository {
    suspend fun resetCustomerPassword(clientId: String, email: String): Resource<String>
    suspend fun deleteCustomer(clientId: String, customerId: String): Resource<String>
    suspend fun getCustomer(): Flow<Customer?>
    suspend fun signOutCustomer()
    suspend fun saveCustomerDetails(customer: Customer)
}
