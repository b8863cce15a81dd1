/*
 * Adapts a checkoutCreate mutation result into a Resource of CheckoutPayload. It then resumes the
 * coroutine suspended on the continuation it holds.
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

/**
 * Callback of createCheckout API.
 * @param result: Insights are reported via the following three properties
 *  1. errors: Store front error
 *  2. checkout
 *  3. checkoutUserErrors
 */


internal class CreateCheckoutCallback(
    private val continuation: CancellableContinuation<Resource<CheckoutPayload>>
) : (GraphCallResult<Storefront.Mutation>) -> Unit {

    override fun invoke(result: GraphCallResult<Storefront.Mutation>) {

        if (result is GraphCallResult.Success) {

            // If data or checkoutCreate is null, nothing resumes here, so the cancel below ends
            // the wait.
            result.response.data?.checkoutCreate?.let {
                // User errors are only logged, and the payload still resumes as Success.
                if(!it.checkoutUserErrors.isNullOrEmpty()){
                    Timber.e("CheckoutCreate Failed: ${it.checkoutUserErrors.toErrorsString()}")
                }

                continuation.resume(
                    Resource.Success(
                        it.toCheckoutPayload()
                    )
                )

            }

        } else if (result is GraphCallResult.Failure) {
            // A null message becomes an empty string in the Error.
            continuation.resume(Resource.Error(result.error.localizedMessage ?: ""))
        }

        // Calling cancel on an already resumed continuation does nothing.
        continuation.cancel()
    }

}
