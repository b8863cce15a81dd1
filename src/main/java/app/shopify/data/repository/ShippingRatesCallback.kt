/*
 * Resumes a coroutine with the checkout read by a node query. A successful call is checked in
 * order: first for GraphQL errors, then for whether the node is a Checkout, and only then is the
 * node mapped with toCheckout. A failed call resumes with its error message.
 */
package app.shopify.data.repository

import app.shopify.data.mapper.toCheckout
import app.norsanor.core.Resource
import app.norsanor.domain.model.shopify.Checkout
import com.shopify.buy3.GraphCallResult
import com.shopify.buy3.Storefront
import kotlinx.coroutines.CancellableContinuation
import timber.log.Timber
import kotlin.coroutines.resume

class ShippingRatesCallback(private val continuation: CancellableContinuation<Resource<Checkout>>):(GraphCallResult<out Storefront.QueryRoot>)->Unit{
    override fun invoke(result: GraphCallResult<out Storefront.QueryRoot>) {
        if(result is GraphCallResult.Success){
            // Only the first reported error is used. This early return, like the one below, skips
            // the cancel call at the end.
            result.response.errors.firstOrNull()?.let { error ->
                Timber.e("CheckoutShippingRates Failed: ${error.message()}")
                continuation.resume(Resource.Error(error.message()))
                return
            }
            val data = result.response.data as Storefront.QueryRoot?
            val checkoutNode = data?.node as? Storefront.Checkout
            if (checkoutNode == null) {
                Timber.e("CheckoutShippingRates Failed: checkout not found")
                continuation.resume(Resource.Error("Checkout not found"))
                return
            }
            val checkout = checkoutNode.toCheckout()
            continuation.resume(Resource.Success(checkout))
        }else if(result is GraphCallResult.Failure){
            // A null localized message becomes an empty string.
            continuation.resume(Resource.Error(result.error.localizedMessage?:""))
        }
        continuation.cancel()
    }
}
