/*
 * Declares Room access to subscriptions matched by product variant id. Insert and both deletes are
 * plain functions, so they run on the calling thread, while the two queries return Flows;
 * getProduct emits the first matching row, or null when none matches.
 */
package app.norsanor.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.norsanor.room.entity.SubscriptionEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface SubscriptionDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSubscription(subscriptionEntity: SubscriptionEntity)

    @Query("DELETE FROM subscription")
    fun deleteAllSubscription()

    @Query("DELETE FROM subscription WHERE productVariantId = :id")
    fun deleteByProductVariantId(id: String)

    @Query("SELECT * FROM subscription")
    fun getAllSubscription(): Flow<List<SubscriptionEntity>>

    @Query("SELECT * FROM subscription WHERE productVariantId = :id LIMIT 1 ")
    fun getProduct(id: String): Flow<SubscriptionEntity?>
}
