package app.shopify.data.di;

import app.norsanor.domain.repository.DataStoreManager;
import app.norsanor.domain.repository.BlogsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies BlogsRepository by delegating to the module's provider method. Nothing is cached
 * here, so every get() asks the module again with freshly fetched dependencies.
 */
public final class ShopifyModule_ProvideBlogsRepositoryFactory implements Factory<BlogsRepository> {
  private final Provider<ShopifyInitializer> shopifyInitializerProvider;

  private final Provider<DataStoreManager> dataStoreManagerProvider;

  public ShopifyModule_ProvideBlogsRepositoryFactory(
      Provider<ShopifyInitializer> shopifyInitializerProvider,
      Provider<DataStoreManager> dataStoreManagerProvider) {
    this.shopifyInitializerProvider = shopifyInitializerProvider;
    this.dataStoreManagerProvider = dataStoreManagerProvider;
  }

  @Override
  public BlogsRepository get() {
    return provideBlogsRepository(shopifyInitializerProvider.get(), dataStoreManagerProvider.get());
  }

  public static ShopifyModule_ProvideBlogsRepositoryFactory create(
      Provider<ShopifyInitializer> shopifyInitializerProvider,
      Provider<DataStoreManager> dataStoreManagerProvider) {
    return new ShopifyModule_ProvideBlogsRepositoryFactory(shopifyInitializerProvider, dataStoreManagerProvider);
  }

  public static BlogsRepository provideBlogsRepository(ShopifyInitializer shopifyInitializer,
      DataStoreManager dataStoreManager) {
    // Turns a null result from the module into an immediate NullPointerException, so a provider
    // returning null fails here instead of at a later use.
    return Preconditions.checkNotNullFromProvides(ShopifyModule.INSTANCE.provideBlogsRepository(shopifyInitializer, dataStoreManager));
  }
}
