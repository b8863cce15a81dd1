/*
 * Turns the result of the checkoutDiscountCodeRemove mutation into a Resource and hands it to the
 * suspended coroutine held in the continuation. A returned payload becomes Success even when it
 * carries checkout user errors, which are only logged; a missing payload or a transport failure
 * becomes Error.
 */
package app.shopify.data.repository

import app.shopify.data.mapper.toCheckoutPayload
import app.shopify.data.mapper.toErrorsString
import app.norsanor.core.Resource
import app.norsanor.domain.model.shopify.CheckoutPayload

import com.shopify.buy3.GraphCallResult
import com.shopify.buy3.Storefront

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

import timber.log.Timber

/** CheckoutDiscountCodeRemove callback. */
internal class CheckoutDiscountCodeRemoveCallback(
    private val continuation: CancellableContinuation<Resource<CheckoutPayload?>>
) : (GraphCallResult<out Storefront.Mutation>) -> Unit {

    override fun invoke(result: GraphCallResult<out Storefront.Mutation>) {
        when (result) {
            is GraphCallResult.Success -> {
                val checkoutDiscountCodeRemove = result.response.data?.checkoutDiscountCodeRemove
                checkoutDiscountCodeRemove?.let {
                    it.checkoutUserErrors?.let { errors ->
                        if (errors.isNotEmpty()) {
                            Timber.e("CheckoutDiscountCodeRemove Failed: ${errors.toErrorsString()}")
                        }
                    }

                    // Resumes with Success whether or not user errors were logged above.
                    continuation.resume(Resource.Success(it.toCheckoutPayload()))
                } ?: continuation.resume(Resource.Error("CheckoutDiscountCodeRemove returned no payload"))
            }
            is GraphCallResult.Failure ->
                continuation.resume(Resource.Error(result.error.localizedMessage ?: ""))
        }
        // Runs after every branch, and by then each branch has already resumed the continuation.
        continuation.cancel()
    }
}
