/*
 * Loads the stored cart from the repository and keeps the locally stored cart count and cart id in
 * step with the result. The cart id is read once from DataStoreManager, and a fetch is made only
 * when that id is non-empty. A successful fetch stores the cart's item count, while a successful
 * fetch with no cart clears both the count and the id. Errors go to the optional UiMessageManager
 * and give null, and the optional loading counter is raised first and lowered once the result is
 * chosen.
 */
package app.norsanor.domain.interactor.cart

import app.norsanor.core.Resource
import app.norsanor.domain.ObservableLoadingCounter
import app.norsanor.domain.UiMessage
import app.norsanor.domain.UiMessageManager
import app.norsanor.domain.model.shopify.Cart
import app.norsanor.domain.repository.CartRepository
import app.norsanor.domain.repository.DataStoreManager

import javax.inject.Inject

import kotlinx.coroutines.flow.first

class GetCart @Inject constructor(
    private val dataStoreManager: DataStoreManager,
    private val cartRepository: CartRepository
) {

    @Suppress("unused")
    suspend operator fun invoke(
        uiMessageManager: UiMessageManager? = null,
        counter: ObservableLoadingCounter? = null
    ): Cart? {
        counter?.addLoader()
        // first() takes only the current stored id rather than collecting the flow.
        val cartId = dataStoreManager.cartId.first()
        return when {
            // An empty id means no cart exists yet, so no request is made and null is returned.
            cartId.isNotEmpty() -> {
                when (val resource = cartRepository.fetchCart(cartId)) {
                    is Resource.Success -> {
                        val cart = resource.data
                        if (cart != null) {
                            dataStoreManager.setCartCount(count = cart.itemsCount)
                        } else {
                            // The stored cart no longer exists, so reset the local cart state
                            dataStoreManager.setCartCount(count = 0)
                            dataStoreManager.setCartId(cartId = "")
                        }
                        cart
                    }
                    is Resource.Error -> {
                        uiMessageManager?.emitMessage(UiMessage(resource.message!!))
                        null
                    }
                    is Resource.Loading -> null
                }
            }
            else -> {
                null
            }
        }.also {
            // also runs after whichever branch produced the value, so the loader added at the
            // start is removed before returning.
            counter?.removeLoader()
        }
    }

}
