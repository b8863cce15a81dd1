/*
 * Dagger factory that holds providers for the application Context, DataStoreManager and
 * ShopifyInitializer, in the order of the module method's parameters. On each request it resolves
 * all three before handing them to ShopifyModule.provideCustomerRepository.
 */
package app.shopify.data.di;

import android.content.Context;

import app.norsanor.domain.repository.CustomerRepository;
import app.norsanor.domain.repository.DataStoreManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies CustomerRepository by delegating to the module's provider method. Nothing is cached
 * here, so every get() asks the module again with freshly fetched dependencies.
 */
public final class ShopifyModule_ProvideCustomerRepositoryFactory implements Factory<CustomerRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<DataStoreManager> dataStoreManagerProvider;

  private final Provider<ShopifyInitializer> shopifyInitializerProvider;

  public ShopifyModule_ProvideCustomerRepositoryFactory(Provider<Context> contextProvider,
      Provider<DataStoreManager> dataStoreManagerProvider,
      Provider<ShopifyInitializer> shopifyInitializerProvider) {
    this.contextProvider = contextProvider;
    this.dataStoreManagerProvider = dataStoreManagerProvider;
    this.shopifyInitializerProvider = shopifyInitializerProvider;
  }

  @Override
  public CustomerRepository get() {
    // Arguments pass as context, data store, initializer; the module then reorders them for
    // CustomerRepositoryImpl.
    return provideCustomerRepository(contextProvider.get(), dataStoreManagerProvider.get(), shopifyInitializerProvider.get());
  }

  /**
   * Generated component code calls create() with the three providers in this same order.
   */
  public static ShopifyModule_ProvideCustomerRepositoryFactory create(
      Provider<Context> contextProvider, Provider<DataStoreManager> dataStoreManagerProvider,
      Provider<ShopifyInitializer> shopifyInitializerProvider) {
    return new ShopifyModule_ProvideCustomerRepositoryFactory(contextProvider, dataStoreManagerProvider, shopifyInitializerProvider);
  }

  public static CustomerRepository provideCustomerRepository(Context context,
      DataStoreManager dataStoreManager, ShopifyInitializer shopifyInitializer) {
    // Unlike a plain call to the module, a null repository here throws NullPointerException
    // straight away.
    return Preconditions.checkNotNullFromProvides(ShopifyModule.INSTANCE.provideCustomerRepository(context, dataStoreManager, shopifyInitializer));
  }
}
