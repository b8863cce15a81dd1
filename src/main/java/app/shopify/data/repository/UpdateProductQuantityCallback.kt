/*
 * Converts the result of a cartLinesUpdate mutation into a Resource<Cart> for the suspended
 * caller. A returned payload wins over top-level GraphQL errors, and within the payload the first
 * user error wins over the updated cart.
 */
package app.shopify.data.repository

import app.shopify.data.mapper.toCart
import app.norsanor.core.Resource
import app.norsanor.domain.model.shopify.Cart
import com.shopify.buy3.GraphCallResult
import com.shopify.buy3.Storefront
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class UpdateProductQuantityCallback(
    private val repository: CartRepositoryImpl,
    private val continuation: CancellableContinuation<Resource<Cart>>
) : (GraphCallResult<Storefront.Mutation>) -> Unit {
    override fun invoke(result: GraphCallResult<Storefront.Mutation>) {
        when (result) {
            is GraphCallResult.Success -> {
                // Top-level errors are consulted only when the response has no cartLinesUpdate
                // payload.
                result.response.data?.cartLinesUpdate?.let { payload ->
                    payload.userErrors.firstOrNull()?.let {
                        // For example, a payload holding two user errors and a cart yields Error
                        // with the first user error's message, and the cart is not mapped.
                        continuation.resume(Resource.Error(it.message))
                    } ?: continuation.resume(Resource.Success(payload.cart.toCart()))
                } ?: result.response.errors.firstOrNull()?.let {
                    continuation.resume(Resource.Error(it.message()))
                }
            }
            is GraphCallResult.Failure -> {
                result.error.message?.let {
                    continuation.resume(Resource.Error(it))
                }
            }
        }
        continuation.cancel()
    }
}
