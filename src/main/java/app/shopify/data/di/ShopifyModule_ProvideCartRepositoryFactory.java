/*
 * Builds a CartRepository for dependency injection. The constructor and create() only store two
 * providers, and nothing is resolved until get(). get() pulls a ShopifyInitializer and a
 * DataStoreManager and hands them to the static provideCartRepository.
 */
package app.shopify.data.di;

import app.norsanor.domain.repository.DataStoreManager;
import app.norsanor.domain.repository.CartRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies CartRepository by delegating to the module's provider method. Nothing is cached
 * here, so every get() asks the module again with freshly fetched dependencies.
 */
public final class ShopifyModule_ProvideCartRepositoryFactory implements Factory<CartRepository> {
  private final Provider<ShopifyInitializer> shopifyInitializerProvider;

  private final Provider<DataStoreManager> dataStoreManagerProvider;

  public ShopifyModule_ProvideCartRepositoryFactory(
      Provider<ShopifyInitializer> shopifyInitializerProvider,
      Provider<DataStoreManager> dataStoreManagerProvider) {
    this.shopifyInitializerProvider = shopifyInitializerProvider;
    this.dataStoreManagerProvider = dataStoreManagerProvider;
  }

  @Override
  public CartRepository get() {
    // Java evaluates arguments left to right, so the initializer is obtained before the data store
    // manager. If either provider throws, the call ends before the module is reached.
    return provideCartRepository(shopifyInitializerProvider.get(), dataStoreManagerProvider.get());
  }

  public static ShopifyModule_ProvideCartRepositoryFactory create(
      Provider<ShopifyInitializer> shopifyInitializerProvider,
      Provider<DataStoreManager> dataStoreManagerProvider) {
    return new ShopifyModule_ProvideCartRepositoryFactory(shopifyInitializerProvider, dataStoreManagerProvider);
  }

  public static CartRepository provideCartRepository(ShopifyInitializer shopifyInitializer,
      DataStoreManager dataStoreManager) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so a caller of get() never receives a null repository.
    return Preconditions.checkNotNullFromProvides(ShopifyModule.INSTANCE.provideCartRepository(shopifyInitializer, dataStoreManager));
  }
}
