/*
 * Asks for product recommendations based on a locally saved wishlist product.
 */
package app.norsanor.domain.interactor.products

import app.norsanor.core.Resource
import app.norsanor.domain.model.shopify.Product
import app.norsanor.domain.repository.ProductRepository
import app.norsanor.domain.repository.SavedProductsRepository
import kotlinx.coroutines.flow.firstOrNull
import javax.inject.Inject

class GetProductRecommendationsByWishlist @Inject constructor(
    private val savedProductsRepository: SavedProductsRepository,
    private val productRepository: ProductRepository
) {
    suspend operator fun invoke() : Resource<List<Product>>?{
        // Only the first list the flow emits is read, and its last entry is used; an empty flow,
        // empty list or null id returns null.
        return savedProductsRepository.wishlistProducts.firstOrNull()?.lastOrNull()?.productId?.let{ id->
            productRepository.getProductRecommendationsByID(id)
        }
    }
}
