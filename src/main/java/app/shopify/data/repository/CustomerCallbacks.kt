/*
 * Callbacks that turn Storefront customer query and mutation replies into Resource values and
 * resume the coroutine suspended on them. Each invoke passes a small reader to the shared
 * resumeWith, which handles transport failures, GraphQL errors and customer user errors in one
 * place. The reader picks the payload and maps it with the customer, order and address mappers.
 * The address callbacks fold user errors into a CustomerAddressPayload and report none to
 * resumeWith, so those replies succeed with the messages listed. A callback may run only once per
 * continuation, since a continuation can be resumed only once.
 */
package app.shopify.data.repository

import app.norsanor.core.Resource
import app.norsanor.domain.model.local.Customer as LocalCustomer
import app.norsanor.domain.model.shopify.Customer
import app.norsanor.domain.model.shopify.CustomerAccessToken
import app.norsanor.domain.model.shopify.CustomerAddressPayload
import app.norsanor.domain.model.shopify.Order
import app.norsanor.domain.model.shopify.ShippingAddress
import app.shopify.data.mapper.toCustomer
import app.shopify.data.mapper.toCustomerAccessToken
import app.shopify.data.mapper.toOrder
import app.shopify.data.mapper.toShippingAddress
import com.shopify.buy3.GraphCallResult
import com.shopify.buy3.Storefront
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * Resumes the continuation once with what read takes from the reply: a failed call, a GraphQL error
 * or the first customer user error resumes with Resource.Error and its message.
 */
private fun <R, T> CancellableContinuation<Resource<T>>.resumeWith(
    result: GraphCallResult<R>,
    read: (R?) -> Pair<T?, List<Storefront.CustomerUserError>?>,
) where R : com.shopify.graphql.support.AbstractResponse<R> {
    // Errors are checked in order: transport failure, then the first GraphQL error, then the first
    // user error. Only when all are absent does it succeed, even when the value is null.
    val resource: Resource<T> = when (result) {
        is GraphCallResult.Failure -> Resource.Error(result.error.message.orEmpty())
        is GraphCallResult.Success -> {
            // Only the first GraphQL error's message is reported.
            val error = result.response.errors.firstOrNull()
            if (error != null) {
                Resource.Error(error.message())
            } else {
                // read receives null when the reply has no data, so every reader null-checks its
                // path.
                val (value, userErrors) = read(result.response.data)
                // Any user error outweighs the value. For example, a reply with a token and one
                // user error still yields Resource.Error with that error's message.
                userErrors?.firstOrNull()?.let { Resource.Error(it.message) } ?: Resource.Success(value)
            }
        }
    }
    // Resuming a CancellableContinuation a second time throws, so this must be the only resume for
    // this continuation.
    resume(resource)
}

/**
 * Builds the local customer copy, with email defaulting to empty and phone and names left
 * nullable.
 */
private fun Storefront.Customer.toLocalCustomer() = LocalCustomer(
    id = id.toString(),
    email = email.orEmpty(),
    phone = phone,
    firstName = firstName,
    lastName = lastName,
)

/** Address mutations keep their user errors in the payload rather than failing. */
private fun addressPayload(address: ShippingAddress?, errors: List<Storefront.CustomerUserError>?) =
    CustomerAddressPayload(address = address ?: ShippingAddress(), errors = errors.orEmpty().map { it.message })

class SignInCustomerCallback(
    private val continuation: CancellableContinuation<Resource<CustomerAccessToken?>>,
    private val repository: CustomerRepositoryImpl,
) : (GraphCallResult<Storefront.Mutation>) -> Unit {
    // Resumes with the access token or the first user error. A null token with no user errors
    // still counts as success.
    override fun invoke(result: GraphCallResult<Storefront.Mutation>) = continuation.resumeWith(result) { data ->
        val payload = data?.customerAccessTokenCreate
        payload?.customerAccessToken?.toCustomerAccessToken() to payload?.customerUserErrors
    }
}

class SignUpCustomerCallback(
    private val continuation: CancellableContinuation<Resource<Customer?>>,
    private val repository: CustomerRepositoryImpl,
) : (GraphCallResult<Storefront.Mutation>) -> Unit {
    /**
     * Resumes with the created customer mapped by toCustomer, or with the first user error.
     */
    override fun invoke(result: GraphCallResult<Storefront.Mutation>) = continuation.resumeWith(result) { data ->
        val payload = data?.customerCreate
        payload?.customer?.toCustomer() to payload?.customerUserErrors
    }
}

class GetCustomerDetailsCallback(
    private val continuation: CancellableContinuation<Resource<LocalCustomer?>>,
) : (GraphCallResult<Storefront.QueryRoot>) -> Unit {
    /**
     * A query has no user errors, so the reader returns null for them.
     */
    override fun invoke(result: GraphCallResult<Storefront.QueryRoot>) = continuation.resumeWith(result) { data ->
        data?.customer?.toLocalCustomer() to null
    }
}

class GetCustomerOrdersCallback(
    private val continuation: CancellableContinuation<Resource<List<Order?>?>>,
) : (GraphCallResult<Storefront.QueryRoot>) -> Unit {
    /**
     * Each order node maps to one entry, null nodes included, so the resulting list can hold
     * nulls.
     */
    override fun invoke(result: GraphCallResult<Storefront.QueryRoot>) = continuation.resumeWith(result) { data ->
        data?.customer?.orders?.nodes?.map { it?.toOrder() } to null
    }
}

/** Resumes with the product id of the newest order's first line, or null when there is none. */
class GetLatestCustomerOrderIdCallback(
    private val continuation: CancellableContinuation<Resource<String?>>,
) : (GraphCallResult<Storefront.QueryRoot>) -> Unit {
    /**
     * firstOrNull is the newest order only because the query orders the orders in reverse.
     */
    override fun invoke(result: GraphCallResult<Storefront.QueryRoot>) = continuation.resumeWith(result) { data ->
        val order = data?.customer?.orders?.nodes?.firstOrNull()
        // The id belongs to the product, reached through the line's variant. A line without a
        // variant still resumes as Resource.Success with a null id.
        order?.lineItems?.nodes?.firstOrNull()?.variant?.product?.id?.toString() to null
    }
}

class UpdateCustomerDetailsCallback(
    private val continuation: CancellableContinuation<Resource<LocalCustomer?>>,
    private val repository: CustomerRepositoryImpl,
) : (GraphCallResult<Storefront.Mutation>) -> Unit {
    /**
     * Maps to the same local customer shape as GetCustomerDetailsCallback, so both paths yield the
     * same type.
     */
    override fun invoke(result: GraphCallResult<Storefront.Mutation>) = continuation.resumeWith(result) { data ->
        val payload = data?.customerUpdate
        payload?.customer?.toLocalCustomer() to payload?.customerUserErrors
    }
}

class FetchCustomerAddressesCallback(
    private val continuation: CancellableContinuation<Resource<Customer?>>,
) : (GraphCallResult<Storefront.QueryRoot>) -> Unit {
    override fun invoke(result: GraphCallResult<Storefront.QueryRoot>) = continuation.resumeWith(result) { data ->
        data?.customer?.toCustomer() to null
    }
}

class CreateCustomerAddressCallback(
    private val continuation: CancellableContinuation<Resource<CustomerAddressPayload?>>,
) : (GraphCallResult<Storefront.Mutation>) -> Unit {
    override fun invoke(result: GraphCallResult<Storefront.Mutation>) = continuation.resumeWith(result) { data ->
        val payload = data?.customerAddressCreate
        // User errors go into the payload and null is reported in their place, so resumeWith
        // succeeds. A missing address becomes an empty ShippingAddress.
        addressPayload(payload?.customerAddress?.toShippingAddress(), payload?.customerUserErrors) to null
    }
}

class UpdateCustomerAddressCallback(
    private val continuation: CancellableContinuation<Resource<CustomerAddressPayload?>>,
) : (GraphCallResult<Storefront.Mutation>) -> Unit {
    override fun invoke(result: GraphCallResult<Storefront.Mutation>) = continuation.resumeWith(result) { data ->
        val payload = data?.customerAddressUpdate
        // Same folding as address creation, applied to the address returned by
        // customerAddressUpdate.
        addressPayload(payload?.customerAddress?.toShippingAddress(), payload?.customerUserErrors) to null
    }
}

/** The payload's address carries only the deleted address's id. */
class DeleteCustomerAddressCallback(
    private val continuation: CancellableContinuation<Resource<CustomerAddressPayload?>>,
) : (GraphCallResult<Storefront.Mutation>) -> Unit {
    override fun invoke(result: GraphCallResult<Storefront.Mutation>) = continuation.resumeWith(result) { data ->
        val payload = data?.customerAddressDelete
        // With no deleted id, the payload holds an empty ShippingAddress and only the error
        // messages.
        addressPayload(payload?.deletedCustomerAddressId?.let { ShippingAddress(id = it) }, payload?.customerUserErrors) to null
    }
}

class UpdateCustomerDefaultAddressCallback(
    private val continuation: CancellableContinuation<Resource<CustomerAddressPayload?>>,
) : (GraphCallResult<Storefront.Mutation>) -> Unit {
    override fun invoke(result: GraphCallResult<Storefront.Mutation>) = continuation.resumeWith(result) { data ->
        val payload = data?.customerDefaultAddressUpdate
        // The reply's defaultAddress is the address just made default, so it is marked
        // isDefaultAddress = true before being returned.
        val address = payload?.customer?.defaultAddress?.toShippingAddress()?.copy(isDefaultAddress = true)
        addressPayload(address, payload?.customerUserErrors) to null
    }
}
