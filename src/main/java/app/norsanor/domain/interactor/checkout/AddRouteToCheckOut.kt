/*
 * Adds the variant named by routeVariantId to an existing checkout through CheckoutRepository and
 * returns the updated Checkout, or null. The caller's ObservableLoadingCounter is raised before
 * the repository call and lowered once a Success or Error result arrives. Problems are reported as
 * UiMessages through the optional UiMessageManager.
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

class AddRouteToCheckOut @Inject constructor(
    private val repository: CheckoutRepository,
    private val resourceProvider: ResourceProvider,
) {
    suspend operator fun invoke(
        checkOutId: String?,
        routeVariantId: String?,
        uiMessageManager: UiMessageManager? = null,
        counter: ObservableLoadingCounter,
    ): Checkout? {
        // A null or empty id returns null before the counter or repository is touched, so no
        // loader is added and nothing is emitted; for example, routeVariantId "" yields null at
        // once.
        if (checkOutId.isNullOrEmpty() || routeVariantId.isNullOrEmpty()) return null

        counter.addLoader()
        when (val payload = repository.addProductToCheckout(checkOutId, routeVariantId)) {
            is Resource.Loading -> {

            }
            is Resource.Success -> {
                counter.removeLoader()
                val checkOutPayload = payload.data
                // Each payload error becomes its own message, yet the checkout is still returned
                // below, so a caller can get a Checkout along with error messages.
                checkOutPayload?.errors?.takeIf { it.isNotEmpty() }?.forEach {
                    uiMessageManager?.emitMessage(UiMessage(it))
                }
                return checkOutPayload?.checkout
            }
            is Resource.Error -> {
                counter.removeLoader()
                uiMessageManager?.let {
                    // With no manager passed, the error is dropped silently and only the null
                    // return shows it.
                    val message = payload.message ?: resourceProvider.getString(R.string.something_went_wrong)
                    it.emitMessage(UiMessage(message))
                }
            }
        }
        return null
    }
}
