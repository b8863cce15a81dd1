/*
 * Removes one line from the stored cart by its line id, saves the returned item count to the data
 * store and logs a remove-from-cart event for that item. An error result goes to the optional
 * message manager and gives null. The optional loading counter is raised before the repository
 * call and lowered after it.
 */
package app.norsanor.domain.interactor.cart

import app.norsanor.core.Resource
import app.norsanor.domain.ObservableLoadingCounter
import app.norsanor.domain.UiMessage
import app.norsanor.domain.UiMessageManager
import app.norsanor.domain.model.shopify.Cart
import app.norsanor.domain.model.shopify.CartProduct
import app.norsanor.domain.repository.AnalyticsRepository
import app.norsanor.domain.repository.CartRepository
import app.norsanor.domain.repository.DataStoreManager
import javax.inject.Inject
import kotlinx.coroutines.flow.first

class DeleteCartItem @Inject constructor(private val repository: CartRepository,
                                         private val dataStoreManager: DataStoreManager,
                                         private val analytics: AnalyticsRepository) {
    suspend operator fun invoke(
        cartItem: CartProduct,
        counter: ObservableLoadingCounter? = null,
        uiMessageManager: UiMessageManager? = null
    ): Cart? {
        counter?.addLoader()
        // The stored id goes to the repository as read, with no empty check like the one in
        // AddToCart.
        val cartId = dataStoreManager.getCartId().first()
        val cart = when (val resource = repository.deleteProduct(cartId, cartItem.lineId)) {
            is Resource.Success -> {
                resource.data!!.also {
                    dataStoreManager.setCartCount(it.itemsCount)
                }
            }
            is Resource.Error -> {
                // As in AddToCart, the message is only read when a manager was given.
                uiMessageManager?.emitMessage(UiMessage(resource.message!!))
                null
            }
            is Resource.Loading -> null
        }
        // The event is built from the passed item rather than the returned cart, and runs
        // only when the line was removed.
        if (cart != null) logEvent(cartItem)
        counter?.removeLoader()
        return cart
    }
    private suspend fun logEvent(product: CartProduct) {
        analytics.logRemoveFromCartEvent(product)
    }
}
