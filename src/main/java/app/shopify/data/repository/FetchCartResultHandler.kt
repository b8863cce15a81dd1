/*
 * Handles the reply to a cart request. A transport failure resumes the caller with the error's
 * message or, if that is null, its string form. On success, the stored query and continuation are
 * handed to repository.fetchCart.
 */
package app.shopify.data.repository

import app.norsanor.core.Resource
import app.norsanor.domain.model.shopify.Cart
import com.shopify.buy3.GraphCallResult
import com.shopify.buy3.Storefront
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class FetchCartResultHandler(
    private val repository: CartRepositoryImpl,
    private val query: Storefront.QueryRootQuery,
    private val continuation: CancellableContinuation<Resource<Cart>>,
) : (GraphCallResult<Storefront.Mutation>) -> Unit {

    override operator fun invoke(result: GraphCallResult<Storefront.Mutation>) {
        when (result) {
            is GraphCallResult.Success -> {
                // Only the first GraphQL error's message is used. The fetchCart call below runs
                // whether or not an error was found.
                result.response.errors.firstOrNull()?.let {
                    continuation.resume(Resource.Error(it.message()))
                }
                // Fetch the cart again with the same query
                repository.fetchCart(query, continuation)
            }
            is GraphCallResult.Failure -> (result.error.message ?: result.error.toString()).let {
                continuation.resume(Resource.Error(it))
            }
        }
    }
}
