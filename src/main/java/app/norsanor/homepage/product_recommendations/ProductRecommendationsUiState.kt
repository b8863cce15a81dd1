/*
 * Holds the product recommendations UI state as an immutable data class: four Product lists that
 * default to null, plus Wishlist entries that default to an empty list.
 */
package app.norsanor.homepage.product_recommendations

import app.norsanor.domain.model.local.Wishlist
import app.norsanor.domain.model.shopify.Product

data class ProductRecommendationsUiState(
    val recommendedProductsByOrder: List<Product>? = null,
    val recommendedProductsByWishlist: List<Product>? = null,
    val recentlyViewedProducts: List<Product>? = null,
    val recommendedProductsByRecentlyViewed: List<Product>? = null,
    val savedProducts: List<Wishlist> = emptyList()
)
