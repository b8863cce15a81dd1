/*
 * Takes the Storefront mutation callback for a shipping-address update and turns it into a
 * Resource that resumes a suspended caller. A success that carries a payload resumes with the
 * mapped CheckoutPayload. A transport failure resumes with an error message. A success with no
 * data or no payload resumes nothing, so the continuation is cancelled.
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

internal class ShippingAddressUpdateHandler(
    private val continuation: CancellableContinuation<Resource<CheckoutPayload>>
) : (GraphCallResult<Storefront.Mutation>) -> Unit {

    override fun invoke(result: GraphCallResult<Storefront.Mutation>) {
        if (result is GraphCallResult.Success) {
            result.response.data?.checkoutShippingAddressUpdateV2?.let { payload ->
                payload.checkoutUserErrors?.let {
                    // User errors are only logged, and the payload still resumes as Success.
                    if (it.isNotEmpty()) {
                        Timber.e("CheckoutShippingAddressUpdate Failed: ${it.toErrorsString()}")
                    }
                }
                continuation.resume(Resource.Success(payload.toCheckoutPayload()))

            }
        } else if (result is GraphCallResult.Failure) {
            // A null localized message becomes an empty error string.
            continuation.resume(Resource.Error(result.error.localizedMessage ?: ""))
        }
        // Cancels only if nothing was resumed above; no effect on a completed continuation.
        continuation.cancel()
    }
}
