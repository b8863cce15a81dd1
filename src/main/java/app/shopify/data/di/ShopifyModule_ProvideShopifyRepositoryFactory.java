/*
 * Supplies a ShopifyRepository to Dagger. On each get() it pulls a ShopifyInitializer and a
 * DataStoreManager from their providers and passes them to provideShopifyRepository on the
 * ShopifyModule singleton.
 */
package app.shopify.data.di;

import app.norsanor.domain.repository.DataStoreManager;
import app.norsanor.domain.repository.ShopifyRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ShopifyModule_ProvideShopifyRepositoryFactory implements Factory<ShopifyRepository> {
  private final Provider<ShopifyInitializer> shopifyInitializerProvider;

  private final Provider<DataStoreManager> dataStoreManagerProvider;

  public ShopifyModule_ProvideShopifyRepositoryFactory(
      Provider<ShopifyInitializer> shopifyInitializerProvider,
      Provider<DataStoreManager> dataStoreManagerProvider) {
    this.shopifyInitializerProvider = shopifyInitializerProvider;
    this.dataStoreManagerProvider = dataStoreManagerProvider;
  }

  @Override
  public ShopifyRepository get() {
    // Nothing is cached here. Each call asks both providers again and calls the module method
    // again, so any reuse of one instance must come from whatever provider wraps this factory.
    return provideShopifyRepository(shopifyInitializerProvider.get(), dataStoreManagerProvider.get());
  }

  /**
   * Only stores the two providers. Neither dependency is resolved until get() is called.
   */
  public static ShopifyModule_ProvideShopifyRepositoryFactory create(
      Provider<ShopifyInitializer> shopifyInitializerProvider,
      Provider<DataStoreManager> dataStoreManagerProvider) {
    return new ShopifyModule_ProvideShopifyRepositoryFactory(shopifyInitializerProvider, dataStoreManagerProvider);
  }

  public static ShopifyRepository provideShopifyRepository(ShopifyInitializer shopifyInitializer,
      DataStoreManager dataStoreManager) {
    // checkNotNullFromProvides throws if the module method returns null, so a null repository
    // never reaches an injection point.
    return Preconditions.checkNotNullFromProvides(ShopifyModule.INSTANCE.provideShopifyRepository(shopifyInitializer, dataStoreManager));
  }
}
