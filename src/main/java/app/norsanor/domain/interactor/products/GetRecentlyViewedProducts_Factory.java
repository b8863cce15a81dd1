/*
 * Creates a GetRecentlyViewedProducts from a SavedProductsRepository and a ProductRepository, each
 * fetched from its provider at the moment get() runs. A new instance is returned on every call.
 * The factory's own state is just the two provider references, fixed in the constructor.
 */
package app.norsanor.domain.interactor.products;

import app.norsanor.domain.repository.ProductRepository;
import app.norsanor.domain.repository.SavedProductsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetRecentlyViewedProducts_Factory implements Factory<GetRecentlyViewedProducts> {
  private final Provider<SavedProductsRepository> savedProductsRepositoryProvider;

  private final Provider<ProductRepository> productsRepositoryProvider;

  public GetRecentlyViewedProducts_Factory(
      Provider<SavedProductsRepository> savedProductsRepositoryProvider,
      Provider<ProductRepository> productsRepositoryProvider) {
    this.savedProductsRepositoryProvider = savedProductsRepositoryProvider;
    this.productsRepositoryProvider = productsRepositoryProvider;
  }

  @Override
  public GetRecentlyViewedProducts get() {
    // The saved products value is obtained first and the product repository second, matching the
    // parameter order of newInstance.
    return newInstance(savedProductsRepositoryProvider.get(), productsRepositoryProvider.get());
  }

  public static GetRecentlyViewedProducts_Factory create(
      Provider<SavedProductsRepository> savedProductsRepositoryProvider,
      Provider<ProductRepository> productsRepositoryProvider) {
    return new GetRecentlyViewedProducts_Factory(savedProductsRepositoryProvider, productsRepositoryProvider);
  }

  /**
   * Takes values rather than providers, so the caller decides where both repositories come from.
   */
  public static GetRecentlyViewedProducts newInstance(
      SavedProductsRepository savedProductsRepository, ProductRepository productsRepository) {
    return new GetRecentlyViewedProducts(savedProductsRepository, productsRepository);
  }
}
