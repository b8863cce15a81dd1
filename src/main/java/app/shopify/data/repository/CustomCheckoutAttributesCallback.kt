/*
 * Turns the Storefront client's result for a checkoutAttributesUpdateV2 mutation into a Resource
 * and resumes the waiting coroutine with it. On success the mapped payload is delivered even when
 * the server returned user errors, which are only written to the log. A call failure resumes with
 * an error message.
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

class CustomCheckoutAttributesCallback(
    private val continuation: CancellableContinuation<Resource<CheckoutPayload>>
) : (GraphCallResult<Storefront.Mutation>) -> Unit {
    override fun invoke(result: GraphCallResult<Storefront.Mutation>) {
        when (result) {
            is GraphCallResult.Success -> {
                // If data or the mutation field is null, the continuation is not resumed here.
                result.response.data?.checkoutAttributesUpdateV2?.let {
                    it.checkoutUserErrors?.let { errors ->
                        if (errors.isNotEmpty()) {
                            Timber.e("CheckoutAttributesUpdate Failed: ${errors.toErrorsString()}")
                        }
                    }
                    continuation.resume(Resource.Success(it.toCheckoutPayload()))
                }
            }

            is GraphCallResult.Failure -> {
                // A failure whose exception has no localized message resumes with an empty error
                // string.
                continuation.resume(Resource.Error(result.error.localizedMessage ?: ""))
            }
        }
        // Cancels the continuation when it was not resumed above
        continuation.cancel()
    }
}
