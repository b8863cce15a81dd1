/*
 * Supplies a new GetProductRecommendationsByWishlist on each get() call, pulling one
 * SavedProductsRepository and one ProductRepository from the stored providers each time. Any reuse
 * of those repositories across instances comes from the providers, not from this class.
 */
package app.norsanor.domain.interactor.products;

import app.norsanor.domain.repository.ProductRepository;
import app.norsanor.domain.repository.SavedProductsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetProductRecommendationsByWishlist_Factory implements Factory<GetProductRecommendationsByWishlist> {
  private final Provider<SavedProductsRepository> savedProductsRepositoryProvider;

  private final Provider<ProductRepository> productRepositoryProvider;

  public GetProductRecommendationsByWishlist_Factory(
      Provider<SavedProductsRepository> savedProductsRepositoryProvider,
      Provider<ProductRepository> productRepositoryProvider) {
    this.savedProductsRepositoryProvider = savedProductsRepositoryProvider;
    this.productRepositoryProvider = productRepositoryProvider;
  }

  @Override
  public GetProductRecommendationsByWishlist get() {
    // Both providers are asked again on every call, in this order. Nothing obtained here is kept
    // in a field.
    return newInstance(savedProductsRepositoryProvider.get(), productRepositoryProvider.get());
  }

  public static GetProductRecommendationsByWishlist_Factory create(
      Provider<SavedProductsRepository> savedProductsRepositoryProvider,
      Provider<ProductRepository> productRepositoryProvider) {
    // create only wraps the constructor and adds no checks on the providers it receives.
    return new GetProductRecommendationsByWishlist_Factory(savedProductsRepositoryProvider, productRepositoryProvider);
  }

  public static GetProductRecommendationsByWishlist newInstance(
      SavedProductsRepository savedProductsRepository, ProductRepository productRepository) {
    return new GetProductRecommendationsByWishlist(savedProductsRepository, productRepository);
  }
}
