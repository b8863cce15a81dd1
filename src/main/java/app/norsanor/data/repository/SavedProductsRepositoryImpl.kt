/*
 * Converts rows from WishlistDao and RecentlyViewedDao into domain models, and domain models back
 * into rows. Reads are Flows that map each emission, so callers see changes whenever the DAOs
 * emit. Writes and deletes are suspending calls that convert the model to an entity before passing
 * it on.
 */
package app.norsanor.data.repository

import app.norsanor.domain.model.local.RecentlyViewed
import app.norsanor.domain.model.local.Wishlist
import app.norsanor.domain.repository.SavedProductsRepository
import app.norsanor.room.dao.RecentlyViewedDao
import app.norsanor.room.dao.WishlistDao
import app.norsanor.room.mapper.toRecentlyViewed
import app.norsanor.room.mapper.toRecentlyViewedEntity
import app.norsanor.room.mapper.toWishlist
import app.norsanor.room.mapper.toWishlistEntity
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The wishlist and the recently viewed products, kept in Room.
 */
class SavedProductsRepositoryImpl @Inject constructor(
    private val dao: WishlistDao,
    private val recentlyViewedDao: RecentlyViewedDao
) : SavedProductsRepository {

    override fun getWishlistProducts(): Flow<List<Wishlist>> =
        dao.getWishlistProducts().map { list -> list.map { it.toWishlist() } }

    override suspend fun saveProductToWishlist(product: Wishlist) {
        dao.insertWishlistProduct(product.toWishlistEntity())
    }

    override suspend fun deleteWishlistProductByID(productId: String) {
        dao.deleteWishlistProductByID(productId)
    }

    /**
     * Each read of this property builds a new mapped Flow. A null row from the DAO stays null and
     * is not mapped.
     */
    override val recentlyViewedProduct: Flow<RecentlyViewed?>
        get() = recentlyViewedDao.getRecentlyViewedProduct().map { it?.toRecentlyViewed() }

    /**
     * Each emitted list is mapped item by item, and an empty list stays empty.
     */
    override fun getRecentlyViewedProducts(): Flow<List<RecentlyViewed>> =
        recentlyViewedDao.getRecentlyViewedProducts().map { list -> list.map { it.toRecentlyViewed() } }

    override suspend fun saveRecentlyViewedProduct(product: RecentlyViewed) {
        recentlyViewedDao.insertRecentlyViewedProduct(product.toRecentlyViewedEntity())
    }
}
