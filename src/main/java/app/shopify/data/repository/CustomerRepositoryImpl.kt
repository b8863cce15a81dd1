/*
 * Implements the customer repository by turning each suspend call into a Storefront GraphQL query
 * or mutation sent through the injected graph client. Every method follows the same path. It reads
 * the current store language and country from DataStoreManager, then suspends in
 * suspendCancellableCoroutine. There it builds a request scoped by those two values and enqueues
 * it with a callback object that holds the continuation. The caller resumes only when that
 * callback resumes the continuation with a Resource. The sign-in, sign-up and details-update
 * callbacks also receive the repository instance itself.
 */
package app.shopify.data.repository

import android.content.Context

import app.shopify.data.di.ShopifyInitializer
import app.shopify.data.helpers.buildMutation
import app.shopify.data.helpers.buildQuery
import app.norsanor.core.Resource
import app.norsanor.domain.model.local.Customer as LocalCustomer
import app.norsanor.domain.model.shopify.Customer
import app.norsanor.domain.model.shopify.CustomerAccessToken
import app.norsanor.domain.model.shopify.CustomerAddressPayload
import app.norsanor.domain.model.shopify.Order
import app.norsanor.domain.model.shopify.ShippingAddress
import app.norsanor.domain.repository.CustomerRepository
import app.norsanor.domain.repository.DataStoreManager

import com.shopify.buy3.Storefront

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Built by Hilt; shopify supplies the graphClient used by every method, and dataStoreManager
 * supplies the language and country applied to every request.
 */
class CustomerRepositoryImpl @Inject constructor(
    private val shopify: ShopifyInitializer,

    private val dataStoreManager: DataStoreManager,
    @ApplicationContext private val context: Context
) : CustomerRepository {

    override suspend fun signInCustomer(
        email: String,
        password: String
    ): Resource<CustomerAccessToken?> {
        // Both values are read before suspending because first() is a suspend call and cannot run
        // inside the plain block given to suspendCancellableCoroutine; first() waits for the
        // flow's first emission if none is available yet.
        val language = dataStoreManager.storeLanguage.first()
        val country = dataStoreManager.getStoreCountry().first()
        // The result of this method is whatever value SignInCustomerCallback resumes cont with;
        // nothing else in this block resumes it.
        return suspendCancellableCoroutine { cont ->
            val customerAccessTokenInput =
                Storefront.CustomerAccessTokenCreateInput(email, password)
            // buildMutation gets country and language by name, and the mutation definition
            // positionally as its last argument.
            val mutationQuery =
                buildMutation(
                    countryCode = country,
                    languageCode = language,
                    SignInCustomerMutationQuery(customerAccessTokenInput)
                )
            // The callback receives both the continuation and this repository, unlike the query
            // callbacks below, which get only the continuation.
            shopify.graphClient.mutateGraph(mutationQuery)
                .enqueue(SignInCustomerCallback(cont, this@CustomerRepositoryImpl))
        }
    }

    override suspend fun signUpCustomer(
        firstName: String,
        lastName: String,
        email: String,
        password: String
    ): Resource<Customer?> {
        val language = dataStoreManager.storeLanguage.first()
        val country = dataStoreManager.getStoreCountry().first()
        // As in sign-in, the language and country read above scope the request, and the callback
        // alone completes the call.
        return suspendCancellableCoroutine { cont ->
            val customerInput =
                Storefront.CustomerCreateInput(email, password)
                    .setFirstName(firstName)
                    .setLastName(lastName)
                    .setAcceptsMarketing(true)
            // Every sign-up sends acceptsMarketing as true, since no parameter of this method
            // controls it.
            val mutationQuery = buildMutation(
                countryCode = country,
                languageCode = language,
                SignUpCustomerMutationQuery(customerInput)
            )
            shopify.graphClient.mutateGraph(mutationQuery)
                .enqueue(SignUpCustomerCallback(cont, this@CustomerRepositoryImpl))
        }
    }

    /**
     * Returns the local Customer model, imported as LocalCustomer, rather than the
     * Storefront-mapped Customer returned by sign-up and address fetching.
     */
    override suspend fun getCustomerDetails(accessToken: String): Resource<LocalCustomer?> {
        val language = dataStoreManager.storeLanguage.first()
        val country = dataStoreManager.getStoreCountry().first()
        return suspendCancellableCoroutine { cont ->
            val query =
                buildQuery(
                    countryCode = country,
                    languageCode = language,
                    GetCustomerDetailsQuery(accessToken)
                )
            // Read-only requests go through queryGraph, while every state change in this class
            // goes through mutateGraph.
            shopify.graphClient.queryGraph(query)
                .enqueue(GetCustomerDetailsCallback(cont))
        }
    }

    override suspend fun getCustomerOrders(accessToken: String): Resource<List<Order?>?> {
        val language = dataStoreManager.storeLanguage.first()
        val country = dataStoreManager.getStoreCountry().first()
        return suspendCancellableCoroutine { cont ->
            val query =
                buildQuery(
                    countryCode = country,
                    languageCode = language,
                    GetCustomerOrdersQuery(accessToken)
                )
            shopify.graphClient.queryGraph(query)
                .enqueue(GetCustomerOrdersCallback(cont))
        }
    }

    /**
     * Same pattern as getCustomerOrders, but the callback resolves to a single order id string
     * instead of a list.
     */
    override suspend fun getLatestCustomerOrderId(accessToken: String): Resource<String?> {
        val language = dataStoreManager.storeLanguage.first()
        val country = dataStoreManager.getStoreCountry().first()
        return suspendCancellableCoroutine { cont ->
            val query =
                buildQuery(
                    countryCode = country,
                    languageCode = language,
                    GetLatestCustomerOrderIdQuery(accessToken)
                )
            shopify.graphClient.queryGraph(query)
                .enqueue(GetLatestCustomerOrderIdCallback(cont))
        }
    }

    override suspend fun updateCustomerDetails(
        accessToken: String,
        firstName: String,
        lastName: String,
        email: String,
        phone: String
    ): Resource<LocalCustomer?> {
        val language = dataStoreManager.storeLanguage.first()
        val country = dataStoreManager.getStoreCountry().first()
        // All four fields are set on every call, so each update sends phone, email, first name and
        // last name together, exactly as passed in.
        return suspendCancellableCoroutine { cont ->
            val customerUpdateInput =
                Storefront.CustomerUpdateInput()
                    .setPhone(phone)
                    .setEmail(email)
                    .setFirstName(firstName)
                    .setLastName(lastName)
            val mutationQuery = buildMutation(
                countryCode = country,
                languageCode = language,
                UpdateCustomerDetailsMutationQuery(accessToken, customerUpdateInput)
            )
            shopify.graphClient.mutateGraph(mutationQuery)
                .enqueue(
                    UpdateCustomerDetailsCallback(
                        cont,
                        this@CustomerRepositoryImpl
                    )
                )
        }
    }

    /**
     * limit and cursor are passed through unchanged to the nested customer query, which pages the
     * address list.
     */
    override suspend fun fetchCustomerAddresses(
        accessToken: String,
        limit: Int,
        cursor: String?
    ): Resource<Customer?> {
        val language = dataStoreManager.storeLanguage.first()
        val country = dataStoreManager.getStoreCountry().first()
        return suspendCancellableCoroutine { cont ->
            val customerQuery = FetchCustomerAddressesCustomerQuery(limit, cursor)
            // Unlike the other calls, country and language are passed positionally here, still in
            // the same order.
            val query = buildQuery(
                country,
                language,
                FetchCustomerAddressesQuery(accessToken, customerQuery)
            )
            shopify.graphClient.queryGraph(query)
                .enqueue(FetchCustomerAddressesCallback(cont))
        }
    }

    override suspend fun createCustomerAddress(
        accessToken: String,
        address: ShippingAddress
    ): Resource<CustomerAddressPayload?> {
        val language = dataStoreManager.storeLanguage.first()
        val country = dataStoreManager.getStoreCountry().first()
        return suspendCancellableCoroutine { cont ->
            val addressData = CreateCustomerAddressAddressQuery
            val query = buildMutation(
                countryCode = country,
                languageCode = language,
                CreateCustomerAddressMutationQuery(accessToken, address, addressData)
            )
            shopify.graphClient.mutateGraph(query)
                .enqueue(CreateCustomerAddressCallback(cont))
        }
    }

    /**
     * This method takes addressId before accessToken, but the mutation constructor below expects
     * accessToken first, so the two are swapped at the call.
     */
    override suspend fun updateCustomerAddress(
        addressId: String,
        accessToken: String,
        address: ShippingAddress
    ): Resource<CustomerAddressPayload?> {
        val language = dataStoreManager.storeLanguage.first()
        val country = dataStoreManager.getStoreCountry().first()
        return suspendCancellableCoroutine { cont ->
            val addressData = UpdateCustomerAddressAddressQuery
            // Argument order for UpdateCustomerAddressMutationQuery is token, id, address, address
            // definition. Both ids are strings, so a swap would still compile.
            val query = buildMutation(
                countryCode = country,
                languageCode = language,
                UpdateCustomerAddressMutationQuery(
                    accessToken,
                    addressId,
                    address,
                    addressData
                )
            )
            shopify.graphClient.mutateGraph(query)
                .enqueue(UpdateCustomerAddressCallback(cont))
        }
    }

    /**
     * Here addressId is passed first to DeleteCustomerAddressMutationQuery, matching this method's
     * parameters and differing from the update calls.
     */
    override suspend fun deleteCustomerAddress(
        addressId: String,
        accessToken: String
    ): Resource<CustomerAddressPayload?> {
        val language = dataStoreManager.storeLanguage.first()
        val country = dataStoreManager.getStoreCountry().first()
        return suspendCancellableCoroutine { cont ->
            val addressData = DeleteCustomerAddressAddressQuery
            val query = buildMutation(
                countryCode = country,
                languageCode = language,
                DeleteCustomerAddressMutationQuery(addressId, accessToken, addressData)
            )
            shopify.graphClient.mutateGraph(query)
                .enqueue(DeleteCustomerAddressCallback(cont))
        }
    }

    /**
     * Like updateCustomerAddress, the parameters arrive id-first, but the mutation below is built
     * with accessToken before addressId.
     */
    override suspend fun updateCustomerDefaultAddress(
        addressId: String,
        accessToken: String
    ): Resource<CustomerAddressPayload?> {
        val language = dataStoreManager.storeLanguage.first()
        val country = dataStoreManager.getStoreCountry().first()
        return suspendCancellableCoroutine { cont ->
            val addressData = UpdateCustomerDefaultAddressAddressUpdateQuery
            val query = buildMutation(
                countryCode = country,
                languageCode = language,
                UpdateCustomerDefaultAddressMutationQuery(accessToken, addressId, addressData)
            )
            // Resolves to a CustomerAddressPayload, the same result type used by create, update
            // and delete address.
            shopify.graphClient.mutateGraph(query)
                .enqueue(UpdateCustomerDefaultAddressCallback(cont))
        }
    }
}
