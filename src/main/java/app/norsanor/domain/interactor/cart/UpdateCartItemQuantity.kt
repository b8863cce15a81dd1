/*
 * Changes the quantity of one cart line through the repository and stores the returned cart's item
 * count. The current cart id is read, then sent with the line id, quantity and attributes. The
 * updated cart is returned on success and null otherwise, with error messages going to the
 * UiMessageManager. The loading counter is raised before the request and lowered after it.
 */
package app.norsanor.domain.interactor.cart

import app.norsanor.core.Resource
import app.norsanor.domain.ObservableLoadingCounter
import app.norsanor.domain.UiMessage
import app.norsanor.domain.UiMessageManager
import app.norsanor.domain.model.shopify.Attribute
import app.norsanor.domain.model.shopify.Cart
import app.norsanor.domain.repository.CartRepository
import app.norsanor.domain.repository.DataStoreManager

import javax.inject.Inject

import kotlinx.coroutines.flow.first

class UpdateCartItemQuantity @Inject constructor(
    private val dataStoreManager: DataStoreManager,
    private val cartRepository: CartRepository
) {

    suspend operator fun invoke(
        lineId: String,
        quantity: Int,
        attributes: List<Attribute> = emptyList(),
        counter: ObservableLoadingCounter,
        uiMessageManager: UiMessageManager
    ): Cart? {
        counter.addLoader()
        // The id is not checked for emptiness here and is passed to the repository as stored.
        val cartId = dataStoreManager.cartId.first()
        var updatedCart: Cart? = null
        when (val resource = cartRepository.updateProductQuantity(cartId, lineId, quantity, attributes)) {
            is Resource.Success -> {
                val cart = resource.data!!
                // The count comes from the repository's cart, so a cart holding 3 items stores 3.
                dataStoreManager.setCartCount(count = cart.itemsCount)
                updatedCart = cart
            }
            is Resource.Error -> uiMessageManager.emitMessage(UiMessage(resource.message!!))
            is Resource.Loading -> {}
        }.also {
            counter.removeLoader()
        }
        // Stays null for Error and Loading results.
        return updatedCart
    }

}
