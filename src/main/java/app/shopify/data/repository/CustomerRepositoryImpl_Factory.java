/*
 * Builds a CustomerRepositoryImpl for Dagger. Unlike the other repository factories, it needs
 * three dependencies: a ShopifyInitializer, a DataStoreManager and an Android Context, each held
 * in its own provider. On every get() they are resolved and passed to the constructor in that
 * fixed order.
 */
package app.shopify.data.repository;

import android.content.Context;

import app.shopify.data.di.ShopifyInitializer;
import app.norsanor.domain.repository.DataStoreManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CustomerRepositoryImpl_Factory implements Factory<CustomerRepositoryImpl> {
  private final Provider<ShopifyInitializer> shopifyProvider;

  private final Provider<DataStoreManager> dataStoreManagerProvider;

  /**
   * Supplies the Android Context that this repository receives in addition to the two shared
   * dependencies.
   */
  private final Provider<Context> contextProvider;

  public CustomerRepositoryImpl_Factory(Provider<ShopifyInitializer> shopifyProvider,
      Provider<DataStoreManager> dataStoreManagerProvider, Provider<Context> contextProvider) {
    this.shopifyProvider = shopifyProvider;
    this.dataStoreManagerProvider = dataStoreManagerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public CustomerRepositoryImpl get() {
    // The providers are resolved left to right on every call, so each call yields a new
    // CustomerRepositoryImpl.
    return newInstance(shopifyProvider.get(), dataStoreManagerProvider.get(), contextProvider.get());
  }

  public static CustomerRepositoryImpl_Factory create(
      Provider<ShopifyInitializer> shopifyProvider,
      Provider<DataStoreManager> dataStoreManagerProvider, Provider<Context> contextProvider) {
    return new CustomerRepositoryImpl_Factory(shopifyProvider, dataStoreManagerProvider, contextProvider);
  }

  /**
   * The argument order must match the CustomerRepositoryImpl constructor: initializer, data store,
   * then context.
   */
  public static CustomerRepositoryImpl newInstance(ShopifyInitializer shopify,
      DataStoreManager dataStoreManager, Context context) {
    return new CustomerRepositoryImpl(shopify, dataStoreManager, context);
  }
}
