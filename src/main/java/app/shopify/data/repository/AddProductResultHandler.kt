/*
 * Turns the cart-lines-add reply into a Resource<Cart> and resumes the suspended caller with it. A
 * payload is checked for user errors first and then for a cart. Without a payload, the first
 * GraphQL error is used. A transport failure yields its message.
 */
package app.shopify.data.repository

import app.shopify.data.mapper.toCart
import app.norsanor.core.Resource
import app.norsanor.domain.model.shopify.Cart
import com.shopify.buy3.GraphCallResult
import com.shopify.buy3.Storefront
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class AddProductResultHandler(
    private val repository: CartRepositoryImpl,
    private val continuation: CancellableContinuation<Resource<Cart>>,
) : (GraphCallResult<Storefront.Mutation>) -> Unit {

    override operator fun invoke(result: GraphCallResult<Storefront.Mutation>) {
        when (result) {
            is GraphCallResult.Success -> {
                // Return error if it has them
                result.response.data?.cartLinesAdd?.let { response ->
                    if (response.userErrors.isNotEmpty()) {
                        // Only the first user error's message is reported, even when several come
                        // back.
                        continuation.resume(
                            Resource.Error(response.userErrors.first().message),
                        )
                    } else {
                        //Return the cart
                        val cart = response.cart?.toCart()
                        // A payload that carries no cart becomes an error instead of a success.
                        cart?.let {
                            continuation.resume(Resource.Success(cart))
                        } ?: continuation.resume(
                            Resource.Error("Unable to add product with selected options"),
                        )
                    }
                } ?: result.response.errors.firstOrNull()?.let {
                    continuation.resume(Resource.Error(it.message()))
                }
            }
            is GraphCallResult.Failure -> result.error.message?.let {
                continuation.resume(Resource.Error(it))
            }
        }
        // If no branch resumed, this cancels the waiting caller, for example after a failure whose
        // message is null. After a resume it has no effect.
        continuation.cancel()
    }
}
