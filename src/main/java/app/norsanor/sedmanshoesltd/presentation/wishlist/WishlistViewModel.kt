/*
 * Backs the wishlist screen. On creation it logs a screen view, copies a loading counter into the
 * state's isLoading flag and keeps the state's wishlist in step with the saved-products
 * repository's stream. User actions remove an item through ToggleWishlist, log a product
 * selection, or add and clear ids in the list of swiped-open cards. Every change goes through
 * _state, which the screen reads through the read-only state flow.
 */
package app.norsanor.sedmanshoesltd.presentation.wishlist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.norsanor.core.di.DefaultDispatcher
import app.norsanor.core.di.IoDispatcher
import app.norsanor.domain.ObservableLoadingCounter
import app.norsanor.domain.interactor.wishlist.ToggleWishlist
import app.norsanor.domain.model.local.Wishlist
import app.norsanor.domain.repository.AnalyticsRepository
import app.norsanor.domain.repository.SavedProductsRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update

@HiltViewModel
class WishlistViewModel @Inject constructor(
    private val analytics: AnalyticsRepository,
    private val savedProductsRepository: SavedProductsRepository,
    private val toggleWishlist: ToggleWishlist,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    @DefaultDispatcher private val defaultDispatcher: CoroutineDispatcher,
) : ViewModel() {

    private val _state: MutableStateFlow<WishlistState> = MutableStateFlow(WishlistState())
    val state: StateFlow<WishlistState> = _state.asStateFlow()
    private val loadingState = ObservableLoadingCounter()

    /**
     * Each call launches its own coroutine, so this order only sets launch order, not which one
     * finishes first.
     */
    init {
        logViewWishlistEvent()
        setupObservables()
        loadItems()
    }

    private fun setupObservables() {
        // Handle loading state
        viewModelScope.launch(defaultDispatcher) {
            // collectLatest drops work for an older value once a newer one arrives, so isLoading
            // always shows the latest counter value.
            loadingState.observable
                .collectLatest { inProgress ->
                    _state.update { it.copy(isLoading = inProgress) }
                }
        }
    }

    private fun loadItems() {
        viewModelScope.launch(ioDispatcher) {
            // Null emissions are skipped, so the last non-null list stays on screen, while an
            // empty list still replaces it.
            savedProductsRepository.wishlistProducts.collect { wishlist ->
                wishlist?.let { list ->
                    _state.update {
                        it.copy(wishlist = list)
                    }
                }
            }
        }
    }

    fun deleteProduct(product: Wishlist) {
        viewModelScope.launch(ioDispatcher) {
            // The toggle runs in the background with false. The swipe state below is cleared right
            // away, without waiting for the toggle to finish.
            toggleWishlist.invoke(product, false)
        }
        // Swipe-гэсэн байдлыг устгах
        val currentSwipedIds = state.value.revealedCardIdsList
        // Revealed ids are matched against productId. With revealed ["a","b"], deleting product
        // "a" leaves ["b"], and deleting "c" changes nothing.
        if (currentSwipedIds.contains(product.productId)) {
            _state.update {
                val newList = currentSwipedIds.toMutableList()
                newList.remove(product.productId)
                it.copy(revealedCardIdsList = newList)
            }
        }
    }

    fun logProductSelected(index: Int, product: Wishlist) {
        viewModelScope.launch(ioDispatcher) {
            // Both the id and the list name are the fixed value "Wishlist"; the index is passed
            // through unchanged.
            analytics.logProductSelectedEvent(
                id = "Wishlist",
                listName = "Wishlist",
                index = index,
                product = product,
            )
        }
    }

    fun onItemExpanded(cardId: String) {
        val currentSwipedIds = state.value.revealedCardIdsList
        // An id is added only when absent, so it appears at most once. Expanding "a" again when
        // the list is ["a"] does nothing.
        if (!currentSwipedIds.contains(cardId)) {
            _state.update {
                val newList = currentSwipedIds.toMutableList()
                newList.add(cardId)
                it.copy(revealedCardIdsList = newList)
            }
        }
    }

    private fun logViewWishlistEvent() {
        viewModelScope.launch(ioDispatcher) {
            analytics.logScreenViewEvent(
                screenName = "Wishlist View",
                screenClass = "WishlistView",
            )
        }
    }

    fun resetSwipeUI() {
        // Clears every revealed id at once, whatever the current wishlist holds.
        _state.update { it.copy(revealedCardIdsList = emptyList()) }
    }
}
