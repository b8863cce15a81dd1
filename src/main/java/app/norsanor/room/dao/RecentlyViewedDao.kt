/*
 * Declares Room access to recently viewed products: Flows of the row with the highest id, or of
 * all rows from highest to lowest id, and a replacing insert.
 */
package app.norsanor.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.norsanor.room.entity.RecentlyViewedEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface RecentlyViewedDao {
    @Query("SELECT * FROM recently_viewed ORDER BY id DESC LIMIT 1")
    fun getRecentlyViewedProduct(): Flow<RecentlyViewedEntity?>

    @Query("SELECT * FROM recently_viewed ORDER BY id DESC")
    fun getRecentlyViewedProducts(): Flow<List<RecentlyViewedEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertRecentlyViewedProduct(product: RecentlyViewedEntity)
}
