/*
 * Adds a product variant to the shopper's cart, creating a new cart when no cart id is stored. It
 * reads the stored id, calls the matching repository method, and on success writes the item count
 * (and, for a new cart, its id) to the data store before logging an analytics event for the added
 * line. An error result goes to the optional message manager and gives null.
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
import app.norsanor.storelabcore.variantOptions.model.VariantOption
import javax.inject.Inject
import kotlinx.coroutines.flow.first

class AddToCart @Inject constructor(private val cartRepository: CartRepository,
                                    private val dataStoreManager: DataStoreManager,
                                    private val analytics: AnalyticsRepository) {
    suspend operator fun invoke(
        variantId: String,
        quantity: Int = 1,
        optionsState: Map<String, VariantOption.OptionItem.OptionValue> = mapOf(),
        sellingPlanId: String? = null,
        uiMessageManager: UiMessageManager? = null,
        counter: ObservableLoadingCounter? = null,
    ): Cart? {
        // Paired with removeLoader below, which runs in a finally block so the counter goes back
        // down on a normal return or an exception.
        counter?.addLoader()
        try {
        // Only the first value of the stored cart-id flow is taken, so later changes to the id are
        // not followed.
        val cartId = dataStoreManager.getCartId().first()
        // An existing cart gets the line added; otherwise a new cart is created with it.
        val cart = when {
            cartId.isNotEmpty() -> {
                when (val resource =
                    cartRepository.addProduct(quantity, cartId, variantId, sellingPlanId, optionsState)) {
                    is Resource.Success -> {
                        // A success whose data is null throws here; the finally block still lowers
                        // the counter before the exception leaves invoke.
                        resource.data!!.also {
                            dataStoreManager.setCartCount(it.itemsCount)
                            // The event uses the first line whose variantId equals the argument;
                            // if no line matches, first throws NoSuchElementException.
                            logEvent(it.products.first {
                                cartProduct ->  cartProduct.variantId == variantId })
                        }
                    }
                    is Resource.Error -> {
                        // With the safe call, the message is read and the UiMessage built only
                        // when a manager was passed; without one the error is silent and null is
                        // returned.
                        uiMessageManager?.emitMessage(UiMessage(resource.message!!))
                        null
                    }
                    is Resource.Loading -> null
                }
            }
            else -> {
                // Only option labels are sent here, with the quantity.
                when (val resource =
                    cartRepository.createCart(
                        variantId, sellingPlanId,
                        optionsState.mapValues{ it.value.label }, quantity)) {
                    is Resource.Success -> {
                        resource.data!!.also {
                            // The new id is saved, so the next call finds a non-empty id and adds
                            // to this cart instead of creating another.
                            dataStoreManager.setCartId(it.id)
                            dataStoreManager.setCartCount(it.itemsCount)
                            // The event uses the new cart's first line, and first throws if the
                            // returned cart has no products.
                            logEvent(it.products.first())
                        }
                    }
                    is Resource.Error -> {
                        uiMessageManager?.emitMessage(UiMessage(resource.message!!))
                        null
                    }
                    is Resource.Loading -> null
                }
            }
        }
        return cart
        } finally {
            counter?.removeLoader()
        }
    }
    private suspend fun logEvent(product: CartProduct) {
        analytics.logAddToCartEvent(product)
    }
}
