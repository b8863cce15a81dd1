/*
 * Declares the suspend customer-account calls: sign in for an access token, sign up, and with a
 * token read or update details, orders and addresses. Details calls answer with the local Customer
 * model, while sign-up and address fetching answer with the Shopify one, so callers must not mix
 * the two types.
 */
package app.norsanor.domain.repository

import app.norsanor.core.Resource
import app.norsanor.domain.model.local.Customer as LocalCustomer
import app.norsanor.domain.model.shopify.Customer
import app.norsanor.domain.model.shopify.CustomerAccessToken
import app.norsanor.domain.model.shopify.CustomerAddressPayload
import app.norsanor.domain.model.shopify.Order
import app.norsanor.domain.model.shopify.ShippingAddress

interface CustomerRepository {
    suspend fun signInCustomer(email: String, password: String): Resource<CustomerAccessToken?>
    suspend fun signUpCustomer(firstName: String, lastName: String, email: String, password: String): Resource<Customer?>
    suspend fun getCustomerDetails(accessToken: String): Resource<LocalCustomer?>
    /**
     * Both the list and each order in it may be null.
     */
    suspend fun getCustomerOrders(accessToken: String): Resource<List<Order?>?>
    suspend fun getLatestCustomerOrderId(accessToken: String): Resource<String?>
    suspend fun updateCustomerDetails(
        accessToken: String,
        firstName: String,
        lastName: String,
        email: String,
        phone: String
    ): Resource<LocalCustomer?>
    /**
     * The customer with up to [limit] of their addresses after [cursor].
     */
    suspend fun fetchCustomerAddresses(accessToken: String, limit: Int = 100, cursor: String? = null): Resource<Customer?>
    suspend fun createCustomerAddress(accessToken: String, address: ShippingAddress): Resource<CustomerAddressPayload?>
    /**
     * These address changes take the address id before the token, unlike createCustomerAddress;
     * both are Strings, so a swap still compiles.
     */
    suspend fun updateCustomerAddress(addressId: String, accessToken: String, address: ShippingAddress): Resource<CustomerAddressPayload?>
    suspend fun deleteCustomerAddress(addressId: String, accessToken: String): Resource<CustomerAddressPayload?>
    suspend fun updateCustomerDefaultAddress(addressId: String, accessToken: String): Resource<CustomerAddressPayload?>
}
