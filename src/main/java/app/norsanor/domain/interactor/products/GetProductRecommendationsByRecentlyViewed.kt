/*
 * Asks for product recommendations based on the locally saved recently viewed product.
 */
package app.norsanor.domain.interactor.products

import app.norsanor.core.Resource
import app.norsanor.domain.model.shopify.Product
import app.norsanor.domain.repository.ProductRepository
import app.norsanor.domain.repository.SavedProductsRepository
import kotlinx.coroutines.flow.firstOrNull
import javax.inject.Inject

class GetProductRecommendationsByRecentlyViewed @Inject constructor(
    private val savedProductsRepository: SavedProductsRepository,
    private val productRepository: ProductRepository
) {
    suspend operator fun invoke() : Resource<List<Product>>?{
        // Only the first value of the flow is read; an empty flow, null product or null id returns
        // null without calling the product repository.
        return savedProductsRepository.recentlyViewedProduct.firstOrNull()?.productId?.let { productRepository.getProductRecommendationsByID(it) }
    }
}
