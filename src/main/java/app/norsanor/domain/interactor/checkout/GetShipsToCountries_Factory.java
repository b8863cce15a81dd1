/*
 * Builds GetShipsToCountries objects for Dagger from a ShopifyRepository and a ResourceProvider.
 * It is the only factory here that depends on ShopifyRepository rather than the checkout or
 * countries repository. get() resolves both stored providers and passes them to newInstance.
 */
package app.norsanor.domain.interactor.checkout;

import app.norsanor.core.ResourceProvider;
import app.norsanor.domain.repository.ShopifyRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetShipsToCountries_Factory implements Factory<GetShipsToCountries> {
  private final Provider<ShopifyRepository> repositoryProvider;

  private final Provider<ResourceProvider> resourceProvider;

  public GetShipsToCountries_Factory(Provider<ShopifyRepository> repositoryProvider,
      Provider<ResourceProvider> resourceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public GetShipsToCountries get() {
    // Both providers are read on each call, so every returned object is new.
    return newInstance(repositoryProvider.get(), resourceProvider.get());
  }

  public static GetShipsToCountries_Factory create(
      Provider<ShopifyRepository> repositoryProvider,
      Provider<ResourceProvider> resourceProvider) {
    return new GetShipsToCountries_Factory(repositoryProvider, resourceProvider);
  }

  /**
   * Accepts plain dependencies, repository first, for callers that bypass providers.
   */
  public static GetShipsToCountries newInstance(ShopifyRepository repository,
      ResourceProvider resourceProvider) {
    return new GetShipsToCountries(repository, resourceProvider);
  }
}
