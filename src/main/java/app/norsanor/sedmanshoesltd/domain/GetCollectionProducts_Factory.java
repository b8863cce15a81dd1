/*
 * Builds GetCollectionProducts objects with their constructor from three dependencies: a
 * NorsaNorCoreInitializer, a ProductRepository and a GetCollection. Each dependency is pulled from
 * its own provider on every get call. The static newInstance takes ready objects and performs no
 * null check, so a null argument is passed straight to the constructor.
 */
package app.norsanor.sedmanshoesltd.domain;

import app.norsanor.domain.repository.ProductRepository;
import app.norsanor.domain.utils.NorsaNorCoreInitializer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetCollectionProducts_Factory implements Factory<GetCollectionProducts> {
  private final Provider<NorsaNorCoreInitializer> norsaNorCoreProvider;

  private final Provider<ProductRepository> productRepositoryProvider;

  /**
   * GetCollection is a use case, not a repository; its own constructor takes a
   * CollectionRepository, so resolving it also requires that repository.
   */
  private final Provider<GetCollection> getCollectionProvider;

  public GetCollectionProducts_Factory(Provider<NorsaNorCoreInitializer> norsaNorCoreProvider,
      Provider<ProductRepository> productRepositoryProvider,
      Provider<GetCollection> getCollectionProvider) {
    this.norsaNorCoreProvider = norsaNorCoreProvider;
    this.productRepositoryProvider = productRepositoryProvider;
    this.getCollectionProvider = getCollectionProvider;
  }

  @Override
  public GetCollectionProducts get() {
    // A new object is made on every call, and the providers are asked in argument order.
    return newInstance(norsaNorCoreProvider.get(), productRepositoryProvider.get(), getCollectionProvider.get());
  }

  public static GetCollectionProducts_Factory create(
      Provider<NorsaNorCoreInitializer> norsaNorCoreProvider,
      Provider<ProductRepository> productRepositoryProvider,
      Provider<GetCollection> getCollectionProvider) {
    return new GetCollectionProducts_Factory(norsaNorCoreProvider, productRepositoryProvider, getCollectionProvider);
  }

  public static GetCollectionProducts newInstance(NorsaNorCoreInitializer norsaNorCore,
      ProductRepository productRepository, GetCollection getCollection) {
    return new GetCollectionProducts(norsaNorCore, productRepository, getCollection);
  }
}
