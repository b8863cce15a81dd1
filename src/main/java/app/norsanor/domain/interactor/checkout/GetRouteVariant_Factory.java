/*
 * Supplies GetRouteVariant objects from a checkout repository and a ResourceProvider; this is the
 * type GetRouteQuote_Factory needs through its third provider. The factory keeps the two
 * providers, and get() resolves both at call time and delegates to newInstance, which passes the
 * repository first.
 */
package app.norsanor.domain.interactor.checkout;

import app.norsanor.core.ResourceProvider;
import app.norsanor.domain.repository.CheckoutRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetRouteVariant_Factory implements Factory<GetRouteVariant> {
  private final Provider<CheckoutRepository> repositoryProvider;

  private final Provider<ResourceProvider> resourceProvider;

  public GetRouteVariant_Factory(Provider<CheckoutRepository> repositoryProvider,
      Provider<ResourceProvider> resourceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public GetRouteVariant get() {
    // No instance is kept, so each GetRouteQuote built from a provider backed by this factory gets
    // its own GetRouteVariant.
    return newInstance(repositoryProvider.get(), resourceProvider.get());
  }

  public static GetRouteVariant_Factory create(Provider<CheckoutRepository> repositoryProvider,
      Provider<ResourceProvider> resourceProvider) {
    return new GetRouteVariant_Factory(repositoryProvider, resourceProvider);
  }

  public static GetRouteVariant newInstance(CheckoutRepository repository,
      ResourceProvider resourceProvider) {
    return new GetRouteVariant(repository, resourceProvider);
  }
}
