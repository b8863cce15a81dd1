/*
 * Builds a PageRepository for injection. Two stored providers are resolved on each get(), and the
 * pair goes through the static providePageRepository to ShopifyModule.INSTANCE, which must not
 * return null.
 */
package app.shopify.data.di;

import app.norsanor.domain.repository.DataStoreManager;
import app.norsanor.domain.repository.PageRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies PageRepository by delegating to the module's provider method. Nothing is cached
 * here, so every get() asks the module again with freshly fetched dependencies.
 */
public final class ShopifyModule_ProvidePageRepositoryFactory implements Factory<PageRepository> {
  private final Provider<ShopifyInitializer> shopifyInitializerProvider;

  private final Provider<DataStoreManager> dataStoreManagerProvider;

  public ShopifyModule_ProvidePageRepositoryFactory(
      Provider<ShopifyInitializer> shopifyInitializerProvider,
      Provider<DataStoreManager> dataStoreManagerProvider) {
    this.shopifyInitializerProvider = shopifyInitializerProvider;
    this.dataStoreManagerProvider = dataStoreManagerProvider;
  }

  @Override
  public PageRepository get() {
    // Arguments are evaluated left to right, so the initializer provider runs first and the data
    // store manager provider second. A failure in either stops get() before the module method
    // runs.
    return providePageRepository(shopifyInitializerProvider.get(), dataStoreManagerProvider.get());
  }

  public static ShopifyModule_ProvidePageRepositoryFactory create(
      Provider<ShopifyInitializer> shopifyInitializerProvider,
      Provider<DataStoreManager> dataStoreManagerProvider) {
    return new ShopifyModule_ProvidePageRepositoryFactory(shopifyInitializerProvider, dataStoreManagerProvider);
  }

  public static PageRepository providePageRepository(ShopifyInitializer shopifyInitializer,
      DataStoreManager dataStoreManager) {
    // A null from the module makes checkNotNullFromProvides throw a NullPointerException rather
    // than hand null to the dependent class.
    return Preconditions.checkNotNullFromProvides(ShopifyModule.INSTANCE.providePageRepository(shopifyInitializer, dataStoreManager));
  }
}
