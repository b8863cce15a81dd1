/*
 * Builds a CheckoutRepository for injection from two providers held since construction. get()
 * resolves both on each call and passes them through the static provideCheckoutRepo to
 * ShopifyModule.INSTANCE, whose result must be non-null.
 */
package app.shopify.data.di;

import app.norsanor.domain.repository.DataStoreManager;
import app.norsanor.domain.repository.CheckoutRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies CheckoutRepository by delegating to the module's provider method. Nothing is cached
 * here, so every get() asks the module again with freshly fetched dependencies.
 */
public final class ShopifyModule_ProvideCheckoutRepoFactory implements Factory<CheckoutRepository> {
  private final Provider<ShopifyInitializer> shopifyInitializerProvider;

  private final Provider<DataStoreManager> dataStoreManagerProvider;

  public ShopifyModule_ProvideCheckoutRepoFactory(
      Provider<ShopifyInitializer> shopifyInitializerProvider,
      Provider<DataStoreManager> dataStoreManagerProvider) {
    this.shopifyInitializerProvider = shopifyInitializerProvider;
    this.dataStoreManagerProvider = dataStoreManagerProvider;
  }

  @Override
  public CheckoutRepository get() {
    // Arguments are evaluated left to right, so the ShopifyInitializer is requested before the
    // DataStoreManager. An exception from either provider escapes get(), and the module is not
    // called.
    return provideCheckoutRepo(shopifyInitializerProvider.get(), dataStoreManagerProvider.get());
  }

  public static ShopifyModule_ProvideCheckoutRepoFactory create(
      Provider<ShopifyInitializer> shopifyInitializerProvider,
      Provider<DataStoreManager> dataStoreManagerProvider) {
    return new ShopifyModule_ProvideCheckoutRepoFactory(shopifyInitializerProvider, dataStoreManagerProvider);
  }

  public static CheckoutRepository provideCheckoutRepo(ShopifyInitializer shopifyInitializer,
      DataStoreManager dataStoreManager) {
    // A null from the module method makes checkNotNullFromProvides throw a NullPointerException
    // instead of passing the null on.
    return Preconditions.checkNotNullFromProvides(ShopifyModule.INSTANCE.provideCheckoutRepo(shopifyInitializer, dataStoreManager));
  }
}
