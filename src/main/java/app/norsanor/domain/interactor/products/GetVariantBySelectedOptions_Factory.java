/*
 * Yields a new GetVariantBySelectedOptions for each get() call, handing it whatever
 * ProductRepository the single stored provider returns at that moment.
 */
package app.norsanor.domain.interactor.products;

import app.norsanor.domain.repository.ProductRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetVariantBySelectedOptions_Factory implements Factory<GetVariantBySelectedOptions> {
  private final Provider<ProductRepository> productRepositoryProvider;

  public GetVariantBySelectedOptions_Factory(
      Provider<ProductRepository> productRepositoryProvider) {
    this.productRepositoryProvider = productRepositoryProvider;
  }

  @Override
  public GetVariantBySelectedOptions get() {
    // The provider is consulted on every call. A provider that hands out one shared repository
    // therefore makes all instances share it.
    return newInstance(productRepositoryProvider.get());
  }

  public static GetVariantBySelectedOptions_Factory create(
      Provider<ProductRepository> productRepositoryProvider) {
    return new GetVariantBySelectedOptions_Factory(productRepositoryProvider);
  }

  public static GetVariantBySelectedOptions newInstance(ProductRepository productRepository) {
    return new GetVariantBySelectedOptions(productRepository);
  }
}
