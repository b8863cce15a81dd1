/*
 * Answers a node query for a checkout and resumes the waiting coroutine with the mapped Checkout,
 * or with Error on a transport failure.
 */
package app.shopify.data.repository

import app.shopify.data.mapper.toCheckout
import app.norsanor.core.Resource
import app.norsanor.domain.model.shopify.Checkout

import com.shopify.buy3.GraphCallResult
import com.shopify.buy3.Storefront

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

/** Polling-for-completed-order callback: resumes with the checkout node, if any. */
internal class PollCompletedOrderCallback(
    private val continuation: CancellableContinuation<Resource<Checkout?>>
) : (GraphCallResult<out Storefront.QueryRoot>) -> Unit {

    override fun invoke(result: GraphCallResult<out Storefront.QueryRoot>) {
        when (result) {
            is GraphCallResult.Success -> {
                val node = result.response.data?.node
                // A node of any other type, or no node at all, yields Success with null rather
                // than Error, so a null value inside Success means no checkout came back.
                val cachedCheckoutData = when (node) {
                    is Storefront.Checkout -> node
                    else -> null
                }
                continuation.resume(Resource.Success(cachedCheckoutData?.toCheckout()))
            }
            is GraphCallResult.Failure ->
                continuation.resume(Resource.Error(result.error.localizedMessage ?: ""))
        }
        continuation.cancel()
    }
}
