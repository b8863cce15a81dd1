/*
 * Turns the cart-lines-remove reply into a Resource<Cart> and resumes the waiting caller. User
 * errors come first; otherwise the returned cart is mapped. With no payload, the first GraphQL
 * error is reported.
 */
package app.shopify.data.repository

import app.shopify.data.mapper.toCart
import app.norsanor.core.Resource
import app.norsanor.domain.model.shopify.Cart
import com.shopify.buy3.GraphCallResult
import com.shopify.buy3.Storefront
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class DeleteProductResultHandler(
    private val repository: CartRepositoryImpl,
    private val continuation: CancellableContinuation<Resource<Cart>>,
) : (GraphCallResult<Storefront.Mutation>) -> Unit {

    override operator fun invoke(result: GraphCallResult<Storefront.Mutation>) {
        when (result) {
            is GraphCallResult.Success -> {
                //Return error if it has them
                result.response.data?.cartLinesRemove?.let { response ->
                    response.userErrors.firstOrNull()?.let {
                        // Only the first user error's message is passed on, even when several are
                        // present.
                        val error = Resource.Error<Cart>(response.userErrors.first().message)
                        continuation.resume(error)
                    } ?: run {
                        //Return the cart
                        val cart = response.cart.toCart()
                        val success = Resource.Success(cart)
                        continuation.resume(success)
                    }
                } ?: result.response.errors.firstOrNull()?.let {
                    continuation.resume(Resource.Error(it.message()))
                }
            }
            is GraphCallResult.Failure ->
                continuation.resume(Resource.Error(result.error.message ?: result.error.toString()))
        }
        // Unlike in the add and create handlers, a failure here always resumes, falling back to
        // the error's toString when its message is null. This cancel therefore only takes effect
        // when there is neither a payload nor a GraphQL error.
        continuation.cancel()
    }
}
