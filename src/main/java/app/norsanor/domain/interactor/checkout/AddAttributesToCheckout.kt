/*
 * Stores a map of custom attributes on a checkout through the repository and turns the
 * repository's Resource result into a nullable Checkout. The caller's loading counter is raised
 * before the call and lowered once a Success or Error arrives. Failures reach the user through the
 * optional UiMessageManager.
 */
package app.norsanor.domain.interactor.checkout

import android.content.Context
import app.norsanor.core.Resource
import app.norsanor.domain.ObservableLoadingCounter
import app.norsanor.domain.UiMessage
import app.norsanor.domain.UiMessageManager
import app.norsanor.domain.model.shopify.Checkout
import app.norsanor.domain.repository.CheckoutRepository
import app.norsanor.resources.R
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class AddAttributesToCheckout @Inject constructor(
    private val repository: CheckoutRepository,
    @ApplicationContext val context: Context
) {
    suspend operator fun invoke(
        checkoutId: String?,
        attributes: Map<String, String>,
        uiMessageManager: UiMessageManager? = null,
        counter: ObservableLoadingCounter
    ): Checkout? {
        // A null or empty id returns null before addLoader runs, so the counter is left untouched.
        if (checkoutId.isNullOrEmpty()) return null
        counter.addLoader()
        return when (val result = repository.addCustomCheckoutAttributes(
            checkoutId,
            attributes
        )) {
            is Resource.Error -> {
                counter.removeLoader()
                uiMessageManager?.emitMessage(
                    UiMessage(result.message ?: context.getString(R.string.something_went_wrong))
                )
                null
            }
            is Resource.Loading -> {
                null
            }
            is Resource.Success -> {
                counter.removeLoader()
                // Each error string is emitted as its own message, and the checkout is still
                // returned even when errors are present.
                result.data?.errors?.forEach {
                    uiMessageManager?.emitMessage(UiMessage(it))
                }
                result.data?.checkout
            }
        }
    }
}
