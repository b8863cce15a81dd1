/*
 * Keeps the user's wishlist and recently viewed products, read as Flows and written by suspend
 * calls.
 */
package app.norsanor.domain.repository

import app.norsanor.domain.model.local.RecentlyViewed
import app.norsanor.domain.model.local.Wishlist
import kotlinx.coroutines.flow.Flow

interface SavedProductsRepository {
    fun getWishlistProducts(): Flow<List<Wishlist>>
    val wishlistProducts: Flow<List<Wishlist>>
        /**
         * The JVM name keeps this property's default getter from clashing with
         * getWishlistProducts.
         */
        @Suppress("INAPPLICABLE_JVM_NAME") @JvmName("wishlistProductsFlow") get() = getWishlistProducts()
    suspend fun saveProductToWishlist(product: Wishlist)
    suspend fun deleteWishlistProductByID(productId: String)

    /**
     * The most recently viewed product, or null.
     */
    val recentlyViewedProduct: Flow<RecentlyViewed?>
    fun getRecentlyViewedProducts(): Flow<List<RecentlyViewed>>
    suspend fun saveRecentlyViewedProduct(product: RecentlyViewed)
}
