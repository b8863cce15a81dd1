/*
 * Holds the cart screen's state in one StateFlow and drives every cart change through domain
 * interactors. Each interactor call receives the shared loading counter and message manager, and
 * collectors started in init fold their streams into the state. A third collector watches the
 * state itself and switches checkout mode. Cart operations run on the IO dispatcher.
 * Swipe-revealed card ids are kept in the state next to the cart.
 */
package app.norsanor.cart

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.norsanor.core.di.DefaultDispatcher
import app.norsanor.core.di.IoDispatcher
import app.norsanor.domain.ObservableLoadingCounter
import app.norsanor.domain.UiMessageManager
import app.norsanor.domain.interactor.cart.DeleteCartItem
import app.norsanor.domain.interactor.cart.GetCart
import app.norsanor.domain.interactor.cart.UpdateCartItemQuantity
import app.norsanor.domain.interactor.cart.UpdateCartVariant
import app.norsanor.domain.interactor.wishlist.ToggleWishlist
import app.norsanor.domain.model.shopify.Attribute
import app.norsanor.domain.model.shopify.CartProduct
import app.norsanor.domain.model.shopify.ProductVariant
import app.norsanor.domain.repository.AnalyticsRepository

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class CartViewModel @Inject constructor(
    private val getCart: GetCart,
    private val analytics: AnalyticsRepository,
    private val updateCartItemQuantity: UpdateCartItemQuantity,
    private val updateCartVariant: UpdateCartVariant,
    private val deleteCartItem: DeleteCartItem,
    private val toggleWishlist: ToggleWishlist,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    @DefaultDispatcher private val defaultDispatcher: CoroutineDispatcher,
) : ViewModel() {

    /**
     * Writes go through update, which retries its lambda until its compare-and-set succeeds, so
     * writes from IO and default coroutines are not lost.
     */
    private val _state = MutableStateFlow(CartState())
    val state = _state.asStateFlow()

    /**
     * Both helpers are handed to every interactor call, which reports progress and errors through
     * them rather than through return values.
     */
    private val loadingState = ObservableLoadingCounter()
    private val uiMessageManager = UiMessageManager()

    init {
        // The collectors are launched before the first fetch starts.
        setupObservables()
        fetchCart()
    }

    private fun setupObservables() {
        viewModelScope.launch(defaultDispatcher) {
            loadingState.observable.collectLatest { isLoading ->
                _state.update { it.copy(isLoading = isLoading) }
            }
        }
        viewModelScope.launch(defaultDispatcher) {
            uiMessageManager.message.collectLatest { message ->
                _state.update { it.copy(message = message) }
            }
        }
        // Selling-plan items switch checkout to the web flow
        viewModelScope.launch {
            // Updating _state from its own collector re-emits once; after that the copy is equal
            // and StateFlow emits nothing more. Without a selling-plan item, checkout is native again.
            _state.collectLatest { state ->
                val sellingPlanItem = state.cart?.products?.find { it.sellingPlanName?.isNotEmpty() == true }
                // Matches the first product whose sellingPlanName is non-null and non-empty.
                if (sellingPlanItem != null) {
                    _state.update { it.copy(checkOutState = CheckOutState.WEB) }
                } else if (state.checkOutState == CheckOutState.WEB) {
                    _state.update { it.copy(checkOutState = CheckOutState.NATIVE) }
                }
            }
        }
    }

    fun fetchCart() {
        viewModelScope.launch(ioDispatcher) {
            // The result is stored even when null, unlike the update paths below.
            val cart = getCart(uiMessageManager, loadingState)
            _state.update { it.copy(cart = cart) }
            // Runs after the update because logViewCartEvent reads the cart back from state.
            logViewCartEvent()
        }
    }

    fun updateQuantity(id: String, quantity: Int, attributes: List<Attribute>) {
        viewModelScope.launch(ioDispatcher) {
            // A null result leaves the current cart in place.
            val cart = updateCartItemQuantity(id, quantity, attributes, loadingState, uiMessageManager)
            cart?.let {
                _state.update { it.copy(cart = cart) }
            }
        }
    }

    fun updateVariant(
        selectedOption: ProductVariant.SelectedOption,
        variantId: String,
    ) {
        // Looked up on the caller's thread, so an unknown variant id returns without launching any
        // work.
        val prevItem = state.value.cart?.products?.find { it.variantId == variantId } ?: return
        val currentItem = prevItem.copy()
        viewModelScope.launch(ioDispatcher) {
            val cart = updateCartVariant(currentItem, selectedOption, currentItem.attributes, loadingState, uiMessageManager)
            cart?.let {
                _state.update { it.copy(cart = cart) }
            }
        }
    }

    fun deleteProduct(variantId: String) {
        viewModelScope.launch(ioDispatcher) {
            // The cart is read when the coroutine runs, and an unknown variant id ends the launch.
            _state.value.cart?.apply {
                val productToDelete = this.products?.find { it.variantId == variantId } ?: return@launch
                val cart = deleteCartItem(productToDelete, loadingState, uiMessageManager)
                cart?.let {
                    _state.update { it.copy(cart = cart) }
                }
            }
        }
        // Runs right away, without waiting for the deletion or its result, so a revealed card is
        // un-revealed even if the delete fails.
        val mutableList = state.value.revealedCardIdsList.toMutableList()
        if (mutableList.contains(variantId)) {
            _state.update { state ->
                val list = mutableList.apply {
                    remove(variantId)
                }
                state.copy(revealedCardIdsList = list)
            }
        }
    }

    fun moveItemToWishlist(item: CartProduct) {
        viewModelScope.launch(ioDispatcher) {
            // The wishlist is toggled only when the deletion returns a cart, and true is passed as
            // toggleWishlist's second argument.
            val cart = deleteCartItem(item, loadingState, uiMessageManager)
            cart?.apply {
                toggleWishlist(item, true)
                _state.update { it.copy(cart = this) }
            }
        }
        // As in deleteProduct, the item's card is un-revealed at once, independent of the network
        // call.
        val mutableList = state.value.revealedCardIdsList.toMutableList()
        if (mutableList.contains(item.variantId)) {
            _state.update { state ->
                val list = mutableList.apply {
                    remove(item.variantId)
                }
                state.copy(revealedCardIdsList = list)
            }
        }
    }

    fun onItemExpanded(cardId: String) {
        // The outer check skips the update, and the check inside update keeps ids unique if
        // another write lands first. For example, ["a"] with "b" becomes ["a", "b"], while "a"
        // leaves the list as is.
        if (state.value.revealedCardIdsList.contains(cardId)) {
            return
        } else {
            _state.update { state ->
                val current = state.revealedCardIdsList
                val list = if (current.contains(cardId)) current else current + cardId
                state.copy(revealedCardIdsList = list)
            }
        }
    }

    fun logProductSelected(index: Int, product: CartProduct) {
        viewModelScope.launch(ioDispatcher) {
            // "Cart" is passed as both of the first two string arguments.
            analytics.logProductSelectedEvent("Cart", "Cart", index, product)
        }
    }

    private fun logViewCartEvent() {
        // With no cart loaded, no event is logged.
        val cart = state.value.cart ?: return
        viewModelScope.launch(ioDispatcher) {
            analytics.logViewCartEvent(cart)
        }
    }

    /**
     * Clears every revealed card id at once.
     */
    fun resetSwipeUI() {
        _state.update { it.copy(revealedCardIdsList = emptyList()) }
    }

    fun clearMessage(id: Long) {
        // The change reaches state.message through the collector started in setupObservables.
        viewModelScope.launch(defaultDispatcher) {
            uiMessageManager.clearMessage(id)
        }
    }
}
