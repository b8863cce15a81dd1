/*
 * Applies a gift card code to a checkout through the repository and returns the updated Checkout,
 * or null when the input is missing or the call fails. When a manager is given, repository
 * failures and the error strings from a successful response are emitted as UiMessages. The loading
 * counter is incremented before the call and decremented after it.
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

class AddGiftCard @Inject constructor(
    private val repository: CheckoutRepository,
    private val resourceProvider: ResourceProvider
) {
    suspend operator fun invoke(
        checkoutId: String?,
        giftCard: String?,
        uiMessageManager: UiMessageManager? = null,
        counter: ObservableLoadingCounter
    ): Checkout? {
        if (checkoutId.isNullOrEmpty()) return null
        if (giftCard.isNullOrEmpty()) return null
        counter.addLoader()
        // For example, checkoutId "abc" with giftCard "" stops at the previous guard, so
        // applyGiftCard is never called.
        return when (val result = repository.applyGiftCard(checkoutId, giftCard)) {
            is Resource.Error -> {
                counter.removeLoader()
                uiMessageManager?.emitMessage(
                    UiMessage(result.message ?: resourceProvider.getString(R.string.something_went_wrong))
                )
                null
            }
            is Resource.Loading -> {
                null
            }
            is Resource.Success -> {
                counter.removeLoader()
                result.data?.errors?.forEach {
                    uiMessageManager?.emitMessage(UiMessage(it))
                }
                result.data?.checkout
            }
        }
    }
}
