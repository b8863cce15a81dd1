/*
 * Turns the saved recently viewed entries into full products: one snapshot of the saved flow is
 * read, then each product is fetched by id, in saved order.
 */
package app.norsanor.domain.interactor.products

import app.norsanor.domain.model.shopify.Product
import app.norsanor.domain.repository.ProductRepository
import app.norsanor.domain.repository.SavedProductsRepository
import kotlinx.coroutines.flow.first
import javax.inject.Inject

class GetRecentlyViewedProducts @Inject constructor(
    private val savedProductsRepository: SavedProductsRepository,
    private val productsRepository: ProductRepository,
) {
    suspend operator fun invoke(): List<Product>? {
        // first() takes only the list as it is now, so later updates to the saved flow are
        // ignored.
        val recentlyViewed = savedProductsRepository.getRecentlyViewedProducts().first()

        return recentlyViewed.map { savedData ->

            // Any product that can no longer be loaded makes the whole result null
            productsRepository.getProductById(savedData.productId, emptyMap()).data ?: return null
        }
    }
}
