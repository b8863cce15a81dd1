/*
 * Backs a product-collection screen. It pages products for a collection id or search query read
 * from the saved state, and fetches again whenever the selected filters or the sort change. The
 * latest page data is exposed through productsList. A separate uiState merges wishlist entries,
 * batch reviews and the sort with the fixed sort choices. The init block starts the wishlist
 * collector, then the filter setup, then the product collector. loadReviews and setSort each
 * update one of the flows feeding these, while toggleWishList hands off to the wishlist
 * interactor.
 */
package app.norsanor.sedmanshoesltd.presentation.collection

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.norsanor.core.di.DefaultDispatcher
import app.norsanor.core.di.IoDispatcher
import app.norsanor.domain.interactor.wishlist.ToggleWishlist
import app.norsanor.domain.model.local.Wishlist
import app.norsanor.domain.model.shopify.Product
import app.norsanor.domain.repository.SavedProductsRepository
import app.norsanor.domain.utils.NorsaNorCoreInitializer
import app.norsanor.sedmanshoesltd.domain.FiltersUseCase
import app.norsanor.sedmanshoesltd.domain.GetCollectionProducts
import app.norsanor.storelabcore.filters.model.SortOption
import app.norsanor.storelabcore.reviews.model.BatchReview
import app.norsanor.storelabcore.reviews.model.ReviewsRequest
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class CollectionViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val savedProductsRepository: SavedProductsRepository,
    private val getCollectionProducts: GetCollectionProducts,
    private val filtersUseCase: FiltersUseCase,
    private val toggleWishlist: ToggleWishlist,
    private val norsaNorCore: NorsaNorCoreInitializer,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    @DefaultDispatcher private val defaultDispatcher: CoroutineDispatcher,
) : ViewModel() {

    private val _productsList = MutableStateFlow<PagingData<Product>>(PagingData.empty())
    val productsList = _productsList.asStateFlow()
    /**
     * Both values are read once at construction and may be null; they are passed unchanged to the
     * filter setup and to every product fetch.
     */
    private val collectionId = savedStateHandle.get<String>("collectionId")
    private val searchQuery = savedStateHandle.get<String>("searchQuery")
    private val savedProducts = MutableStateFlow<List<Wishlist>>(listOf())
    private val batchReviews = MutableStateFlow<List<BatchReview>>(emptyList())
    /**
     * Starts at MANUAL; any value set through setSort makes the collector in init start a new
     * product fetch.
     */
    private var sort = MutableStateFlow(SortOption.MANUAL)
    /**
     * Filters are shown only when a platform is present and it has a filters integration.
     */
    private val showFilters = norsaNorCore.platform?.filtersIntegration != null

    private val availableSorts = listOf(
        SortOption.RECOMMENDED,
        SortOption.WHATS_NEW,
        SortOption.BEST_SELLING,
        SortOption.LOW_TO_HIGH,
        SortOption.HIGH_TO_LOW
    )

    /**
     * The three sources are StateFlows and emit at once, so a combined state follows as soon as a
     * collector subscribes; until then uiState holds CollectionUiState.Empty. Upstream work stops
     * 5 seconds after the last subscriber leaves.
     */
    val uiState: StateFlow<CollectionUiState> = combine(
        savedProducts,
        batchReviews,
        sort
    ) { list, reviews, option ->
        CollectionUiState(
            availableSorts = availableSorts,
            savedProducts = list,
            batchReviews = reviews,
            sort = option,
            showFilters = showFilters
        )
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), CollectionUiState.Empty)

    init {
        loadSavedProducts()
        // Runs before the product collector below starts, with the same id and query.
        filtersUseCase(
            collectionId = collectionId,
            searchQuery = searchQuery
        )
        viewModelScope.launch(defaultDispatcher) {
            // collectLatest cancels the previous product collection whenever the selected filters
            // or the sort change, so products load once and a new sort keeps the filters.
            combine(filtersUseCase.selectedFilters, sort) { selectedFilters, _ -> selectedFilters }
                .collectLatest { selectedFilters ->
                    getProducts(selectedFilters)
                }
        }
    }

    private suspend fun getProducts(selectedFilter: Map<String, Set<String>> = emptyMap()) {
        // The sort is read once per call; a sort change reaches here through the collector in init.
        val sort: SortOption = sort.value
        // coroutineScope ties the cachedIn cache to this call, so when collectLatest in init
        // cancels it, the cached paging stream for the old filters and sort is dropped with it.
        return coroutineScope {
            getCollectionProducts(
                collectionId = collectionId,
                query = searchQuery,
                sortBy = sort,
                filters = selectedFilter
            ).flow.cachedIn(this).collectLatest {
                // Each new PagingData replaces the previous one, so the UI only ever sees the
                // latest stream.
                _productsList.value = it
            }
        }
    }

    private fun loadSavedProducts() {
        viewModelScope.launch(ioDispatcher) {
            savedProductsRepository.wishlistProducts.collectLatest { products ->
                if (products != null) {
                    savedProducts.update { products }
                }
            }
        }
    }

    fun loadReviews(products: List<Product>) {
        viewModelScope.launch(ioDispatcher) {
            val requests = products.map { product ->
                ReviewsRequest(
                    sku = product.variants.firstOrNull()?.sku ?: "",
                    productId = product.id.substringAfterLast("/")
                )
            }
            val batchReviewsResult = norsaNorCore.platform?.reviewsIntegration
                ?.getBatchReviews(requests)?.batchReviews

            // A missing platform, integration or result leaves the previous reviews in place; a
            // result replaces them wholly rather than merging.
            if (batchReviewsResult != null) {
                batchReviews.update { batchReviewsResult }
            }
        }
    }

    fun setSort(sort: SortOption) {
        this.sort.update {
            sort
        }
    }

    fun toggleWishList(
        addToWishlist: Boolean,
        product: Product
    ) {
        // Nothing here updates savedProducts directly; it changes only when wishlistProducts
        // emits.
        viewModelScope.launch(ioDispatcher) {
            toggleWishlist(
                product = product,
                addToWishlist = addToWishlist
            )
        }
    }
}
