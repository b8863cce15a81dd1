/*
 * Loads featured collections on demand and merges them with wishlist entries and product reviews
 * into one screen state. getCollectionById fetches a collection on the IO dispatcher and stores
 * its products under the id. It then requests batch reviews for those products and appends them.
 * uiState combines both private flows with the inherited savedProducts flow, so a change to any of
 * them re-emits the whole state.
 */
package app.norsanor.homepage.featured_collection

import androidx.lifecycle.viewModelScope

import app.norsanor.core.di.IoDispatcher
import app.norsanor.domain.interactor.wishlist.ToggleWishlist
import app.norsanor.domain.model.shopify.Product
import app.norsanor.domain.repository.CollectionRepository
import app.norsanor.domain.repository.SavedProductsRepository
import app.norsanor.domain.utils.NorsaNorCoreInitializer
import app.norsanor.homepage.common.CollectionViewModel
import app.norsanor.storelabcore.reviews.model.BatchReview
import app.norsanor.storelabcore.reviews.model.ReviewsRequest

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

@HiltViewModel
class FeaturedCollectionViewModel @Inject constructor(
    private val repository: CollectionRepository,
    savedProductsRepository: SavedProductsRepository,
    toggleWishlist: ToggleWishlist,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val norsaNorCore: NorsaNorCoreInitializer,
) : CollectionViewModel(savedProductsRepository, toggleWishlist, ioDispatcher) {

    /**
     * Products per collection id; a key being present, even with an empty list, marks that
     * collection as already fetched.
     */
    private val _collectionList = MutableStateFlow<Map<String, List<Product>>>(emptyMap())
    /**
     * Reviews gathered across all fetched collections; new batches are appended, never replaced.
     */
    private val _reviews = MutableStateFlow<List<BatchReview>>(emptyList())

    /**
     * Stays active for 5 seconds after the last collector leaves, so short gaps don't restart the
     * combine; starts from Empty.
     */
    val uiState: StateFlow<FeaturedCollectionUiState> =
        kotlinx.coroutines.flow.combine(
            _collectionList,
            savedProducts,
            _reviews,
        ) { collections, saved, reviews ->
            FeaturedCollectionUiState(collections, saved, reviews)
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), FeaturedCollectionUiState.Empty)

    init {
        loadSavedProducts()
    }

    fun getCollectionById(id: String, count: Int) {
        // Ids already stored are not fetched again.
        if (_collectionList.value.containsKey(id)) return

        viewModelScope.launch(context = ioDispatcher) {
            val collection = repository.getCollectionByID(id, count)
            // A null collection or null product list stores an empty list, which shows the
            // not-available placeholder instead of the spinner. A fresh map is assigned rather than
            // editing the current one, so the StateFlow sees a new value and emits it.
            _collectionList.update { it + (id to collection?.products.orEmpty()) }
            if (collection != null) {
                val products = collection.products
                if (products != null) {
                    // Reviews of every list shown are kept together; cells find theirs by sku.
                    val requests = products.map {
                        // Sku comes from the first variant, or is empty without variants; the id
                        // keeps only the text after its last slash, e.g. "a/b/123" becomes "123".
                        ReviewsRequest(it.variants.firstOrNull()?.sku ?: "", it.id.substringAfterLast("/"))
                    }
                    // A null anywhere in this chain skips reviews silently; the products were
                    // already stored above.
                    norsaNorCore.platform?.reviewsIntegration?.getBatchReviews(requests)?.batchReviews
                        ?.let { reviews -> _reviews.update { it + reviews } }
                }
            }
        }
    }
}
