/*
 * Creates DeleteRouteFromCheckOut objects for Dagger from a checkout repository and a
 * ResourceProvider, the same two inputs used by AddRouteToCheckOut_Factory. The constructor
 * captures the two providers, and get() resolves them and calls newInstance. create is the static
 * entry point that wraps providers in a new factory.
 */
package app.norsanor.domain.interactor.checkout;

import app.norsanor.core.ResourceProvider;
import app.norsanor.domain.repository.CheckoutRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteRouteFromCheckOut_Factory implements Factory<DeleteRouteFromCheckOut> {
  private final Provider<CheckoutRepository> repositoryProvider;

  private final Provider<ResourceProvider> resourceProvider;

  public DeleteRouteFromCheckOut_Factory(Provider<CheckoutRepository> repositoryProvider,
      Provider<ResourceProvider> resourceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public DeleteRouteFromCheckOut get() {
    // Every call resolves both providers again and returns a new use case.
    return newInstance(repositoryProvider.get(), resourceProvider.get());
  }

  public static DeleteRouteFromCheckOut_Factory create(
      Provider<CheckoutRepository> repositoryProvider,
      Provider<ResourceProvider> resourceProvider) {
    return new DeleteRouteFromCheckOut_Factory(repositoryProvider, resourceProvider);
  }

  public static DeleteRouteFromCheckOut newInstance(CheckoutRepository repository,
      ResourceProvider resourceProvider) {
    return new DeleteRouteFromCheckOut(repository, resourceProvider);
  }
}
