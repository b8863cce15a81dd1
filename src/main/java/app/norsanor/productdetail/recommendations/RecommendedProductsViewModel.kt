/*
 * Loads a row of products for a product detail screen, either from a collection or from a
 * recommendation lookup, and then loads review summaries for them. Each loader runs on the
 * injected IO dispatcher in the view model's scope. It replaces the products flow and then starts
 * the review fetch, which reads that flow's current value. Wishlist toggles go to the wishlist
 * interactor and change neither flow.
 */
package app.norsanor.productdetail.recommendations

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.norsanor.core.di.IoDispatcher
import app.norsanor.domain.interactor.wishlist.ToggleWishlist
import app.norsanor.domain.model.shopify.Product
import app.norsanor.domain.repository.CollectionRepository
import app.norsanor.domain.repository.ProductRepository
import app.norsanor.domain.utils.NorsaNorCoreInitializer
import app.norsanor.storelabcore.reviews.model.BatchReview
import app.norsanor.storelabcore.reviews.model.ReviewsRequest
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class RecommendedProductsViewModel @Inject constructor(
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val collectionRepository: CollectionRepository,
    private val productRepository: ProductRepository,
    private val toggleWishlist: ToggleWishlist,
    private val norsaNorCore: NorsaNorCoreInitializer
) : ViewModel() {

    private val _products = MutableStateFlow<List<Product>>(emptyList())
    val products: StateFlow<List<Product>> = _products.asStateFlow()
    private val _batchReviews = MutableStateFlow<List<BatchReview>>(emptyList())
    val batchReviews: StateFlow<List<BatchReview>> = _batchReviews.asStateFlow()

    /**
     * If the collection or its product list is null, neither flow changes and no review fetch
     * starts.
     */
    fun fetchProductsByCollection(collectionId: String, productsPerRow: Int) {
        viewModelScope.launch(ioDispatcher) {
            val collection = collectionRepository.getCollectionByID(collectionId, productsPerRow)
            collection?.products?.let { products ->
                _products.update { products }
                // This call must come after the update, because the review fetch builds its
                // requests from whatever the products flow holds when it runs.
                fetchBatchReviews()
            }
        }
    }

    /**
     * A null data result leaves both flows unchanged.
     */
    fun fetchProductsByRecommendation(productId: String, intent: String = "") {
        viewModelScope.launch(ioDispatcher) {
            val products = productRepository.getProductRecommendationsByID(productId, intent).data
            products?.let {
                _products.update { products }
                fetchBatchReviews()
            }
        }
    }

    fun toggleWishList(addToWishlist: Boolean, product: Product) {
        viewModelScope.launch(ioDispatcher) {
            toggleWishlist(product, addToWishlist)
        }
    }

    /**
     * Each call launches its own coroutine and sends one request per product, in list order, so an
     * empty product list still makes a call with an empty request list.
     */
    private fun fetchBatchReviews() {
        viewModelScope.launch(ioDispatcher) {
            // Create reviews request list: first variant SKU and the numeric part of the product id
            val reviewsList = mutableListOf<ReviewsRequest>()
            _products.value.forEach { product ->
                reviewsList.add(
                    ReviewsRequest(
                        product.variants.firstOrNull()?.sku ?: "",
                        product.id.substringAfterLast("/")
                    )
                )
            }
            // If the platform or its reviews integration is null, the result is null and the batch
            // reviews keep their previous value.
            val batchReviewsResult = norsaNorCore.platform?.reviewsIntegration?.getBatchReviews(reviewsList)

            batchReviewsResult?.batchReviews?.let { reviews ->
                _batchReviews.update { reviews }
            }
        }
    }
}
