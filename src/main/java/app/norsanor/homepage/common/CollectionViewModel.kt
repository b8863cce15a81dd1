/*
 * Mirrors the saved-products wishlist into a state flow for observers and forwards wishlist
 * changes, running both on the injected dispatcher within the view-model scope, so the work is
 * cancelled when the view model is cleared.
 */
package app.norsanor.homepage.common

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.norsanor.domain.interactor.wishlist.ToggleWishlist
import app.norsanor.domain.model.local.Wishlist
import app.norsanor.domain.model.shopify.Product
import app.norsanor.domain.repository.SavedProductsRepository

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

open class CollectionViewModel(
    private val savedProductsRepository: SavedProductsRepository,
    private val toggleWishlist: ToggleWishlist,
    private val ioDispatcher: CoroutineDispatcher,
) : ViewModel() {

    /**
     * Holds an empty list until loadSavedProducts runs and the repository emits.
     */
    val savedProducts = MutableStateFlow(emptyList<Wishlist>())

    fun loadSavedProducts() {
        viewModelScope.launch(ioDispatcher) {
            // Each emission replaces the whole list.
            savedProductsRepository.wishlistProducts.collectLatest { products ->
                savedProducts.value = products
            }
        }
    }

    fun toggleWishList(addToWishlist: Boolean, product: Product) {
        viewModelScope.launch(ioDispatcher) {
            // The argument order is product and then flag, the reverse of this method's
            // parameters.
            toggleWishlist(product, addToWishlist)
        }
    }


}
