/*
 * Removes a product variant from a checkout through the repository and reports the outcome: the
 * loading counter is raised around the call, errors become UI messages, and the updated checkout
 * or null is returned.
 */
package app.norsanor.domain.interactor.checkout

import app.norsanor.core.Resource
import app.norsanor.core.ResourceProvider
import app.norsanor.domain.ObservableLoadingCounter
import app.norsanor.domain.UiMessage
import app.norsanor.domain.UiMessageManager
import app.norsanor.domain.model.shopify.Checkout
import app.norsanor.domain.repository.CheckoutRepository
import app.norsanor.resources.R
import javax.inject.Inject

class DeleteRouteFromCheckOut @Inject constructor(
    private val repository: CheckoutRepository,
    private val resourceProvider: ResourceProvider
) {

    suspend operator fun invoke(
        checkOutId: String?,
        variantId: String?,
        uiMessageManager: UiMessageManager? = null,
        counter: ObservableLoadingCounter
    ): Checkout? {
        // Either id being null or empty returns null before the counter is raised, so there is no
        // loader to remove.
        if (checkOutId.isNullOrEmpty()) return null;
        if (variantId.isNullOrEmpty()) return null;

        counter.addLoader()
        when (val operation = repository.removeProductFromCheckout(checkOutId, variantId)) {
            is Resource.Loading ->
                return null;

            is Resource.Error -> {
                counter.removeLoader()
                // Shows the repository's message when it has one, else the generic localized
                // error; with no manager the error is not shown.
                uiMessageManager?.emitMessage(
                    UiMessage(
                        message = operation.message ?: resourceProvider.getString(R.string.something_went_wrong)
                    )
                )
                return null
            }

            is Resource.Success -> {
                counter.removeLoader()
                // A success may still carry error strings; each becomes its own message, and the
                // checkout is returned regardless.
                operation.data?.errors?.forEach { error ->
                    uiMessageManager?.emitMessage(
                        UiMessage(
                            message = error
                        )
                    )
                }
                return operation.data?.checkout
            }
        }
    }
}
