/*
 * Removes a gift card from a checkout through the checkout repository and returns the updated
 * checkout, or null when nothing usable comes back. The caller's loading counter goes up before
 * the repository call and comes down again on an error or a success result. Failures reach the
 * user only through the optional message manager. An error result shows one message, while a
 * success result shows one message for each error string in its payload.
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

class RemoveGiftCard @Inject constructor(
    private val repository: CheckoutRepository,
    private val resourceProvider: ResourceProvider
) {

    suspend operator fun invoke(
        checkoutId: String?,
        giftCardId: String?,
        uiMessageManager: UiMessageManager? = null,
        counter: ObservableLoadingCounter
    ): Checkout? {
        // Both ids are required, and a null or empty one returns null before the counter is
        // touched.
        if (checkoutId.isNullOrEmpty()) return null
        if (giftCardId.isNullOrEmpty()) return null
        counter.addLoader()
        when (val result =
            repository.removeGiftCard(checkoutId, giftCardId)) {
            is Resource.Loading -> {
                return null
            }
            is Resource.Error -> {
                counter.removeLoader()
                // The repository's message is preferred, and the localized generic text is used
                // only when it is null; with no manager nothing is shown.
                uiMessageManager?.emitMessage(
                    UiMessage(
                        result.message ?: resourceProvider.getString(
                            R.string.something_went_wrong
                        )
                    )
                )
                return null
            }
            is Resource.Success -> {
                counter.removeLoader()
                // Payload errors do not stop the return below, so a checkout can come back
                // alongside error messages; null data gives no messages and a null result.
                result.data?.errors?.forEach {
                    uiMessageManager?.emitMessage(
                        UiMessage(
                            it
                        )
                    )
                }
                return result.data?.checkout
            }
        }
    }
}
