/*
 * Builds a ShopifyRepositoryImpl for Dagger. On each get() it resolves a ShopifyInitializer and a
 * DataStoreManager from their providers and passes them to the constructor through newInstance.
 */
package app.shopify.data.repository;

import app.shopify.data.di.ShopifyInitializer;
import app.norsanor.domain.repository.DataStoreManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShopifyRepositoryImpl_Factory implements Factory<ShopifyRepositoryImpl> {
  private final Provider<ShopifyInitializer> shopifyProvider;

  private final Provider<DataStoreManager> dataStoreManagerProvider;

  public ShopifyRepositoryImpl_Factory(Provider<ShopifyInitializer> shopifyProvider,
      Provider<DataStoreManager> dataStoreManagerProvider) {
    this.shopifyProvider = shopifyProvider;
    this.dataStoreManagerProvider = dataStoreManagerProvider;
  }

  @Override
  public ShopifyRepositoryImpl get() {
    // Returns a new ShopifyRepositoryImpl on every call, after resolving both providers again.
    return newInstance(shopifyProvider.get(), dataStoreManagerProvider.get());
  }

  public static ShopifyRepositoryImpl_Factory create(Provider<ShopifyInitializer> shopifyProvider,
      Provider<DataStoreManager> dataStoreManagerProvider) {
    return new ShopifyRepositoryImpl_Factory(shopifyProvider, dataStoreManagerProvider);
  }

  /**
   * Builds the implementation directly from a supplied initializer and data store, without going
   * through any provider.
   */
  public static ShopifyRepositoryImpl newInstance(ShopifyInitializer shopify,
      DataStoreManager dataStoreManager) {
    return new ShopifyRepositoryImpl(shopify, dataStoreManager);
  }
}
