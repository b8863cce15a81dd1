/*
 * Connects the Storefront client's completion callback for a checkoutShippingLineUpdate mutation
 * to a coroutine waiting on the continuation. The mapped checkout becomes Resource.Success even
 * when user errors are present, in which case they are only logged. A call failure becomes
 * Resource.Error carrying the exception's localized message.
 */
package app.shopify.data.repository

import app.shopify.data.mapper.toCheckoutPayload
import app.shopify.data.mapper.toErrorsString
import app.norsanor.core.Resource
import app.norsanor.domain.model.shopify.CheckoutPayload
import com.shopify.buy3.GraphCallResult
import com.shopify.buy3.Storefront
import kotlinx.coroutines.CancellableContinuation
import timber.log.Timber
import kotlin.coroutines.resume

class ShippingLineUpdateCallback(
    private val continuation: CancellableContinuation<Resource<CheckoutPayload>>
) : (GraphCallResult<Storefront.Mutation>) -> Unit {
    override fun invoke(result: GraphCallResult<Storefront.Mutation>) {
        when (result) {
            is GraphCallResult.Success -> {
                // A null data or a null checkoutShippingLineUpdate field skips resume here.
                result.response.data?.checkoutShippingLineUpdate?.let {
                    it.checkoutUserErrors?.let { errors ->
                        if (errors.isNotEmpty()) {
                            Timber.e("CheckoutShippingLineUpdate Failed: ${errors.toErrorsString()}")
                        }
                    }
                    // The payload is mapped and resumed whether or not the error list checked
                    // above was empty.
                    continuation.resume(Resource.Success(it.toCheckoutPayload()))
                }
            }

            is GraphCallResult.Failure -> continuation.resume(Resource.Error(result.error.localizedMessage ?: ""))
        }
        // Cancels the continuation when it was not resumed above
        continuation.cancel()
    }
}
