/*
 * Declares the app's Room database over five entity tables, with one abstract DAO accessor per
 * table that AppDatabase_Impl fills in. The version here must match the version and schema that
 * AppDatabase_Impl creates and validates. Setting exportSchema to false means no schema file is
 * written at build time.
 */
package app.norsanor.room

import androidx.room.Database
import androidx.room.RoomDatabase
import app.norsanor.room.dao.CustomerDao
import app.norsanor.room.dao.NotificationDao
import app.norsanor.room.dao.RecentlyViewedDao
import app.norsanor.room.dao.SubscriptionDao
import app.norsanor.room.dao.WishlistDao
import app.norsanor.room.entity.CustomerEntity
import app.norsanor.room.entity.NotificationEntity
import app.norsanor.room.entity.RecentlyViewedEntity
import app.norsanor.room.entity.SubscriptionEntity
import app.norsanor.room.entity.WishlistEntity

@Database(
    entities = [
        CustomerEntity::class,
        NotificationEntity::class,
        WishlistEntity::class,
        RecentlyViewedEntity::class,
        SubscriptionEntity::class
    ],
    version = 1,
    exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {
    abstract fun customerDao(): CustomerDao
    abstract fun notificationDao(): NotificationDao
    abstract fun wishlistDao(): WishlistDao
    abstract fun recentlyViewedDao(): RecentlyViewedDao
    abstract fun subscriptionDao(): SubscriptionDao
}
