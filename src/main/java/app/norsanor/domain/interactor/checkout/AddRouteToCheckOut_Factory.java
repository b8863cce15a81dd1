/*
 * Produces AddRouteToCheckOut instances for Dagger, each built from a checkout repository and a
 * ResourceProvider. The constructor only keeps the two providers, and nothing is resolved until
 * get() runs, which reads both and passes them to newInstance. Callers that hold concrete objects
 * rather than providers can call newInstance themselves.
 */
package app.norsanor.domain.interactor.checkout;

import app.norsanor.core.ResourceProvider;
import app.norsanor.domain.repository.CheckoutRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddRouteToCheckOut_Factory implements Factory<AddRouteToCheckOut> {
  private final Provider<CheckoutRepository> repositoryProvider;

  /**
   * Despite its name, this field is a Provider of ResourceProvider, not a ResourceProvider itself.
   */
  private final Provider<ResourceProvider> resourceProvider;

  public AddRouteToCheckOut_Factory(Provider<CheckoutRepository> repositoryProvider,
      Provider<ResourceProvider> resourceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public AddRouteToCheckOut get() {
    return newInstance(repositoryProvider.get(), resourceProvider.get());
  }

  public static AddRouteToCheckOut_Factory create(
      Provider<CheckoutRepository> repositoryProvider,
      Provider<ResourceProvider> resourceProvider) {
    return new AddRouteToCheckOut_Factory(repositoryProvider, resourceProvider);
  }

  public static AddRouteToCheckOut newInstance(CheckoutRepository repository,
      ResourceProvider resourceProvider) {
    return new AddRouteToCheckOut(repository, resourceProvider);
  }
}
