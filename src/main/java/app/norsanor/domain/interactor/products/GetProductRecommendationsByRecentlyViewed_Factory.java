/*
 * Turns a SavedProductsRepository provider and a ProductRepository provider into a new
 * GetProductRecommendationsByRecentlyViewed each time get() is called. The factory keeps only the
 * two providers and caches nothing, so repeated calls yield distinct instances.
 */
package app.norsanor.domain.interactor.products;

import app.norsanor.domain.repository.ProductRepository;
import app.norsanor.domain.repository.SavedProductsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetProductRecommendationsByRecentlyViewed_Factory implements Factory<GetProductRecommendationsByRecentlyViewed> {
  private final Provider<SavedProductsRepository> savedProductsRepositoryProvider;

  private final Provider<ProductRepository> productRepositoryProvider;

  public GetProductRecommendationsByRecentlyViewed_Factory(
      Provider<SavedProductsRepository> savedProductsRepositoryProvider,
      Provider<ProductRepository> productRepositoryProvider) {
    this.savedProductsRepositoryProvider = savedProductsRepositoryProvider;
    this.productRepositoryProvider = productRepositoryProvider;
  }

  @Override
  public GetProductRecommendationsByRecentlyViewed get() {
    // The saved products provider is queried before the product repository provider, following
    // argument order. An exception from either one stops construction.
    return newInstance(savedProductsRepositoryProvider.get(), productRepositoryProvider.get());
  }

  public static GetProductRecommendationsByRecentlyViewed_Factory create(
      Provider<SavedProductsRepository> savedProductsRepositoryProvider,
      Provider<ProductRepository> productRepositoryProvider) {
    return new GetProductRecommendationsByRecentlyViewed_Factory(savedProductsRepositoryProvider, productRepositoryProvider);
  }

  /**
   * Builds the instance directly from ready values, so callers can skip the providers entirely.
   * get() also goes through this method.
   */
  public static GetProductRecommendationsByRecentlyViewed newInstance(
      SavedProductsRepository savedProductsRepository, ProductRepository productRepository) {
    return new GetProductRecommendationsByRecentlyViewed(savedProductsRepository, productRepository);
  }
}
