/*
 * Turns the result of a Storefront cart query into a Resource<Cart> and resumes the waiting
 * coroutine with it. GraphQL errors take precedence over data, a missing cart becomes a successful
 * null result, and a transport failure becomes an error carrying its message.
 */
package app.shopify.data.repository

import app.shopify.data.mapper.toCart
import app.norsanor.core.Resource
import app.norsanor.domain.model.shopify.Cart
import com.shopify.buy3.GraphCallResult
import com.shopify.buy3.Storefront
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class FetchCartCallback(private val continuation: CancellableContinuation<Resource<Cart>>) :
    (GraphCallResult<Storefront.QueryRoot>) -> Unit {
    override fun invoke(result: GraphCallResult<Storefront.QueryRoot>) {
        when (result) {
            is GraphCallResult.Success -> {
                // Only the first GraphQL error is reported, and the early return keeps the data
                // branch below from resuming a second time.
                result.response.errors.firstOrNull()?.let {
                    continuation.resume(Resource.Error(it.message()))
                    return
                }
                result.response.data?.cart?.let {
                    continuation.resume(Resource.Success(it.toCart()))
                } ?: continuation.resume(Resource.Success(null))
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
