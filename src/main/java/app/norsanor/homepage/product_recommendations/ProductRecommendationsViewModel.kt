/*
 * Holds all state for the product recommendation sections in one StateFlow, fed by four separate
 * loads and by the saved-products stream inherited from CollectionViewModel. Construction starts
 * the saved-products load and copies every emission into state. Each recommendation section loads
 * only when its load function is called, on the IO dispatcher. Each load writes only its own field
 * through an atomic update, so loads can run in any order, or at the same time, without
 * overwriting each other's results. Missing results become empty lists rather than null.
 */
package app.norsanor.homepage.product_recommendations

import androidx.lifecycle.viewModelScope
import app.norsanor.core.di.IoDispatcher
import app.norsanor.domain.interactor.products.GetProductRecommendationsByOrder
import app.norsanor.domain.interactor.products.GetProductRecommendationsByRecentlyViewed
import app.norsanor.domain.interactor.products.GetProductRecommendationsByWishlist
import app.norsanor.domain.interactor.products.GetRecentlyViewedProducts
import app.norsanor.domain.interactor.wishlist.ToggleWishlist
import app.norsanor.domain.repository.SavedProductsRepository
import app.norsanor.homepage.common.CollectionViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class ProductRecommendationsViewModel @Inject constructor(
    private val getProductRecommendationsByOrder: GetProductRecommendationsByOrder,
    private val getProductRecommendationsByWishlist: GetProductRecommendationsByWishlist,
    private val getRecentlyViewedProducts: GetRecentlyViewedProducts,
    private val getProductRecommendationsByRecentlyViewed: GetProductRecommendationsByRecentlyViewed,
    savedProductsRepository: SavedProductsRepository,
    toggleWishlist: ToggleWishlist,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) : CollectionViewModel(savedProductsRepository, toggleWishlist, ioDispatcher) {

    /**
     * The single source of truth, written only by this class; callers read the read-only view
     * exposed as state.
     */
    private val _state = MutableStateFlow(ProductRecommendationsUiState())
    val state = _state.asStateFlow()

    init {
        loadSavedProducts()
        viewModelScope.launch {
            // Runs for the ViewModel's lifetime so that state always holds the latest saved
            // products alongside the recommendation lists.
            savedProducts.collectLatest { products ->
                _state.update { it.copy(savedProducts = products) }
            }
        }
    }

    fun loadRecommendedProductsByOrder() {
        viewModelScope.launch(ioDispatcher) {
            // A null response, or a response whose data is null, leaves this section as an empty
            // list.
            val recommendedByOrder = getProductRecommendationsByOrder()
            // update retries if another load changed state in the meantime, so this copy keeps the
            // fields written by the other loads.
            _state.update {
                it.copy(
                    recommendedProductsByOrder = recommendedByOrder?.data.orEmpty()
                )
            }
        }
    }

    fun loadRecommendedProductsByWishlist() {
        viewModelScope.launch(ioDispatcher) {
            val recommendedByWishlist = getProductRecommendationsByWishlist()
            _state.update {
                it.copy(
                    recommendedProductsByWishlist = recommendedByWishlist?.data.orEmpty()
                )
            }
        }
    }

    fun loadRecentlyViewedProducts() {
        viewModelScope.launch(ioDispatcher) {
            // Unlike the recommendation calls, this returns the list itself, so only a null result
            // needs replacing with an empty list.
            val recentlyViewed = getRecentlyViewedProducts()
            _state.update {
                it.copy(
                    recentlyViewedProducts = recentlyViewed.orEmpty()
                )
            }
        }
    }

    fun loadRecommendedProductsByRecentlyViewed() {
        viewModelScope.launch(ioDispatcher) {
            val recommendedByRecentlyViewed = getProductRecommendationsByRecentlyViewed()
            _state.update {
                it.copy(
                    recommendedProductsByRecentlyViewed = recommendedByRecentlyViewed?.data.orEmpty()
                )
            }
        }
    }

}
