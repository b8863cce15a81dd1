/*
 * Handles customer account operations by combining a remote customer API with a local DAO that
 * stores the customer. Password reset and deletion go through the API, using a bearer token built
 * once from a string resource, and onRequest wraps each call into a Resource holding the response
 * message. Reading, saving and signing out only touch the local store.
 */
package app.norsanor.data.repository

import android.content.Context
import app.norsanor.core.Resource
import app.norsanor.core.onRequest
import app.norsanor.data.api.CustomerApi
import app.norsanor.data.model.ResetPasswordBody
import app.norsanor.domain.model.local.Customer
import app.norsanor.domain.repository.AccountRepository
import app.norsanor.resources.R
import app.norsanor.room.dao.CustomerDao
import app.norsanor.room.mapper.toCustomer
import app.norsanor.room.mapper.toCustomerEntity
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class AccountRepositoryImpl @Inject constructor(
    private val dao: CustomerDao,
    private val customerApi: CustomerApi,
    context: Context
) : AccountRepository {

    private val token = "Bearer ${context.getString(R.string.data_service_token)}"

    override suspend fun resetCustomerPassword(clientId: String, email: String): Resource<String> =
        onRequest {
            // A null message becomes an empty string, so a successful Resource always carries a
            // String.
            customerApi.resetCustomerPassword(
                token = token,
                clientId = clientId,
                body = ResetPasswordBody(email)
            ).message ?: ""
        }

    override suspend fun deleteCustomer(clientId: String, customerId: String): Resource<String> =
        onRequest {
            customerApi.deleteCustomer(
                token = token,
                clientId = clientId,
                customerId = customerId
            ).message ?: ""
        }

    /**
     * Each emission is mapped, and a null entity stays null when no customer is stored.
     */
    override suspend fun getCustomer() = dao.getCustomer().map { it?.toCustomer() }

    override suspend fun signOutCustomer() {
        // Sign-out only clears the local record and makes no remote call.
        dao.deleteCustomer()
    }

    override suspend fun saveCustomerDetails(customer: Customer) {
        dao.insertCustomer(customer.toCustomerEntity())
    }
}
