/*
 * Hilt module that binds the eight domain repository interfaces to their Storefront
 * implementations, each built once per application from the ShopifyInitializer and the
 * DataStoreManager; only the customer repository also takes the application context.
 */
package app.shopify.data.di

import android.content.Context
import app.norsanor.domain.repository.BlogsRepository
import app.norsanor.domain.repository.CartRepository
import app.norsanor.domain.repository.CheckoutRepository
import app.norsanor.domain.repository.CollectionRepository
import app.norsanor.domain.repository.CustomerRepository
import app.norsanor.domain.repository.DataStoreManager
import app.norsanor.domain.repository.PageRepository
import app.norsanor.domain.repository.ProductRepository
import app.norsanor.domain.repository.ShopifyRepository
import app.shopify.data.repository.BlogsRepositoryImpl
import app.shopify.data.repository.CartRepositoryImpl
import app.shopify.data.repository.CheckoutRepositoryImpl
import app.shopify.data.repository.CollectionRepositoryImpl
import app.shopify.data.repository.CustomerRepositoryImpl
import app.shopify.data.repository.PageRepositoryImpl
import app.shopify.data.repository.ProductRepositoryImpl
import app.shopify.data.repository.ShopifyRepositoryImpl
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/** The Storefront repositories, all sharing the one ShopifyInitializer. */
@Module
@InstallIn(SingletonComponent::class)
object ShopifyModule {

    /**
     * Parameters come in the order context, data store, initializer, and the generated factory and
     * its create() follow that order. CustomerRepositoryImpl instead takes initializer, data
     * store, context, so reordering either side changes different call sites.
     */
    @Singleton
    @Provides
    fun provideCustomerRepository(
        @ApplicationContext context: Context,
        dataStoreManager: DataStoreManager,
        shopifyInitializer: ShopifyInitializer,
    ): CustomerRepository = CustomerRepositoryImpl(shopifyInitializer, dataStoreManager, context)

    /**
     * The remaining seven providers pass the initializer first and the data store second to their
     * implementations.
     */
    @Singleton
    @Provides
    fun provideBlogsRepository(shopifyInitializer: ShopifyInitializer, dataStoreManager: DataStoreManager): BlogsRepository =
        BlogsRepositoryImpl(shopifyInitializer, dataStoreManager)

    @Singleton
    @Provides
    fun provideCartRepository(shopifyInitializer: ShopifyInitializer, dataStoreManager: DataStoreManager): CartRepository =
        CartRepositoryImpl(shopifyInitializer, dataStoreManager)

    /**
     * Dagger names the generated factory after this method,
     * ShopifyModule_ProvideProductsRepositoryFactory, so renaming the method renames that class.
     */
    @Singleton
    @Provides
    fun provideProductsRepository(shopifyInitializer: ShopifyInitializer, dataStoreManager: DataStoreManager): ProductRepository =
        ProductRepositoryImpl(shopifyInitializer, dataStoreManager)

    /**
     * Likewise, the factory for this one is ShopifyModule_ProvideCheckoutRepoFactory, following
     * the method name rather than the return type.
     */
    @Singleton
    @Provides
    fun provideCheckoutRepo(shopifyInitializer: ShopifyInitializer, dataStoreManager: DataStoreManager): CheckoutRepository =
        CheckoutRepositoryImpl(shopifyInitializer, dataStoreManager)

    @Singleton
    @Provides
    fun provideCollectionRepository(shopifyInitializer: ShopifyInitializer, dataStoreManager: DataStoreManager): CollectionRepository =
        CollectionRepositoryImpl(shopifyInitializer, dataStoreManager)

    @Singleton
    @Provides
    fun provideShopifyRepository(shopifyInitializer: ShopifyInitializer, dataStoreManager: DataStoreManager): ShopifyRepository =
        ShopifyRepositoryImpl(shopifyInitializer, dataStoreManager)

    @Singleton
    @Provides
    fun providePageRepository(shopifyInitializer: ShopifyInitializer, dataStoreManager: DataStoreManager): PageRepository =
        PageRepositoryImpl(shopifyInitializer, dataStoreManager)
}
