/*
 * Adapts a checkoutLineItemsUpdate mutation result to a suspended coroutine. An instance is passed
 * as the function that receives the GraphCallResult. It maps that result to a Resource of
 * CheckoutPayload and resumes the continuation it was built with.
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
 * Invoke at most once per continuation, because resuming a continuation twice throws.
 */
internal class AddZapietCallback constructor(
    private val continuation: CancellableContinuation<Resource<CheckoutPayload>>
) : (GraphCallResult<Storefront.Mutation>) -> Unit {

    /**
     * Callback of checkoutLineItemsUpdate API.
     * @param result: resumes with the checkout payload, or with the failure message
     *  (checkout user errors are only logged)
     */

    override fun invoke(result: GraphCallResult<Storefront.Mutation>) {

        if (result is GraphCallResult.Success) {

            result.response.data?.checkoutLineItemsUpdate?.let {

                // User errors are only logged, and the payload still resumes as Success.
                if(!it.checkoutUserErrors.isNullOrEmpty()){
                    Timber.e("CheckoutLineItemsUpdate Failed: ${it.checkoutUserErrors.toErrorsString()}")
                }

                continuation.resume(
                    Resource.Success(
                        it.toCheckoutPayload()
                    )
                )
            }

        } else if (result is GraphCallResult.Failure) {
            continuation.resume(Resource.Error(result.error.localizedMessage ?: ""))
        }
        // Does nothing after a resume. When no branch resumed, for example on null data, it
        // cancels the waiting coroutine.
        continuation.cancel()
    }
}
