/*
 * Builds one Room database in the application-wide Hilt component and exposes each of its DAOs as
 * a separate singleton binding. Every DAO provider takes AppDatabase as a parameter, so the
 * database is built the first time anything asks for a DAO or for the database itself.
 */
package app.norsanor.room

import android.app.Application
import androidx.room.Room
import app.norsanor.room.dao.CustomerDao
import app.norsanor.room.dao.NotificationDao
import app.norsanor.room.dao.RecentlyViewedDao
import app.norsanor.room.dao.SubscriptionDao
import app.norsanor.room.dao.WishlistDao
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object PersistenceModule {

    @Provides
    @Singleton
    fun provideAppDatabase(application: Application): AppDatabase {
        // The builder gets no migrations and no destructive fallback, so opening a file with an
        // older schema version throws instead of migrating.
        return Room.databaseBuilder(application, AppDatabase::class.java, "norsanor_database").build()
    }

    @Provides
    @Singleton
    fun provideCustomerDao(database: AppDatabase): CustomerDao = database.customerDao()

    @Provides
    @Singleton
    fun provideNotificationDao(database: AppDatabase): NotificationDao = database.notificationDao()

    @Provides
    @Singleton
    fun provideWishlistItemDao(database: AppDatabase): WishlistDao = database.wishlistDao()

    @Provides
    @Singleton
    fun provideRecentlyViewedProductDao(database: AppDatabase): RecentlyViewedDao = database.recentlyViewedDao()

    @Provides
    @Singleton
    fun provideSubscriptionDao(database: AppDatabase): SubscriptionDao = database.subscriptionDao()
}
