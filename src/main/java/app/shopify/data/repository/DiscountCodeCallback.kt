/*
 * Adapts a checkoutDiscountCodeApplyV2 mutation result into a Resource of CheckoutPayload for the
 * suspended coroutine. A Success that carries GraphQL errors resumes as Error before the payload
 * is read.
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
 * Callback of checkoutDiscountCodeApplyV2 API.
 * @param result: resumes with the first store front error, the checkout payload,
 *  or the failure message (checkout user errors are only logged)
 */

internal class DiscountCodeCallback (
    private val continuation: CancellableContinuation<Resource<CheckoutPayload>>
): (GraphCallResult<Storefront.Mutation>) -> Unit {

    override fun invoke(result: GraphCallResult<Storefront.Mutation>) {

        if (result is GraphCallResult.Success) {

            // Only the first error's message is kept. For example, a response with two errors
            // yields Resource.Error with the first message.
            result.response.errors.firstOrNull()?.let {
                continuation.resume(Resource.Error(it.message()))
                // Returning here skips both the payload and the cancel call below.
                return
            }

            result.response.data?.checkoutDiscountCodeApplyV2?.let {

                // User errors are only logged, and the result is still Success.
                if(!it.checkoutUserErrors.isNullOrEmpty()){
                    Timber.e("CheckoutDiscountCodeApply Failed: ${it.checkoutUserErrors.toErrorsString()}")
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
        // Cancels the wait when no branch resumed, for example on null data. Otherwise it has no
        // effect.
        continuation.cancel()
    }
}
