/*
 * Builds a CheckoutRepositoryImpl for Dagger. Each get() takes one ShopifyInitializer and one
 * DataStoreManager from the stored providers and passes them to the constructor through
 * newInstance.
 */
package app.shopify.data.repository;

import app.shopify.data.di.ShopifyInitializer;
import app.norsanor.domain.repository.DataStoreManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckoutRepositoryImpl_Factory implements Factory<CheckoutRepositoryImpl> {
  private final Provider<ShopifyInitializer> shopifyProvider;

  private final Provider<DataStoreManager> dataStoreManagerProvider;

  public CheckoutRepositoryImpl_Factory(Provider<ShopifyInitializer> shopifyProvider,
      Provider<DataStoreManager> dataStoreManagerProvider) {
    this.shopifyProvider = shopifyProvider;
    this.dataStoreManagerProvider = dataStoreManagerProvider;
  }

  @Override
  public CheckoutRepositoryImpl get() {
    // Holds no state between calls. Each call resolves both providers again and returns a new
    // CheckoutRepositoryImpl.
    return newInstance(shopifyProvider.get(), dataStoreManagerProvider.get());
  }

  public static CheckoutRepositoryImpl_Factory create(Provider<ShopifyInitializer> shopifyProvider,
      Provider<DataStoreManager> dataStoreManagerProvider) {
    return new CheckoutRepositoryImpl_Factory(shopifyProvider, dataStoreManagerProvider);
  }

  /**
   * Direct construction path for callers that already hold both dependencies. No provider is
   * involved here.
   */
  public static CheckoutRepositoryImpl newInstance(ShopifyInitializer shopify,
      DataStoreManager dataStoreManager) {
    return new CheckoutRepositoryImpl(shopify, dataStoreManager);
  }
}
