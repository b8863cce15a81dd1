/*
 * Receives the Storefront client's result for a checkoutEmailUpdateV2 mutation and resumes the
 * suspended caller with a Resource. If the server accepts the call but reports user errors, those
 * errors are logged, and the mapped checkout payload is still returned as Success. A failed call
 * becomes Resource.Error.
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

class EmailUpdateCallback(
    private val continuation: CancellableContinuation<Resource<CheckoutPayload>>
) : (GraphCallResult<Storefront.Mutation>) -> Unit {
    override fun invoke(result: GraphCallResult<Storefront.Mutation>) {
        when (result) {
            is GraphCallResult.Success -> {
                // A response without data or without this mutation's field leaves the continuation
                // unresumed until the cancel below.
                result.response.data?.checkoutEmailUpdateV2?.let {
                    it.checkoutUserErrors?.let { errors ->
                        if (errors.isNotEmpty()) {
                            Timber.e("CheckoutEmailUpdate Failed: ${errors.toErrorsString()}")
                        }
                    }
                    continuation.resume(Resource.Success(it.toCheckoutPayload()))
                }
            }

            is GraphCallResult.Failure -> {
                // A null localizedMessage falls back to an empty string, so the error text may be
                // blank.
                continuation.resume(Resource.Error(result.error.localizedMessage ?: ""))
            }
        }
        // Cancels the continuation when it was not resumed above
        continuation.cancel()
    }
}
