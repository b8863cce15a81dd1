/*
 * Builds RemoveDiscountCode objects for Dagger's object graph from two providers, one for the
 * CheckoutRepository and one for the ResourceProvider. The graph obtains the factory through
 * create. Each get call then resolves both providers and passes the values to newInstance, which
 * calls the constructor.
 */
package app.norsanor.domain.interactor.checkout;

import app.norsanor.core.ResourceProvider;
import app.norsanor.domain.repository.CheckoutRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoveDiscountCode_Factory implements Factory<RemoveDiscountCode> {
  /**
   * This provider is resolved on every get call, and the factory keeps no repository of its own
   * between calls.
   */
  private final Provider<CheckoutRepository> repositoryProvider;

  private final Provider<ResourceProvider> resourceProvider;

  public RemoveDiscountCode_Factory(Provider<CheckoutRepository> repositoryProvider,
      Provider<ResourceProvider> resourceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public RemoveDiscountCode get() {
    return newInstance(repositoryProvider.get(), resourceProvider.get());
  }

  public static RemoveDiscountCode_Factory create(Provider<CheckoutRepository> repositoryProvider,
      Provider<ResourceProvider> resourceProvider) {
    return new RemoveDiscountCode_Factory(repositoryProvider, resourceProvider);
  }

  public static RemoveDiscountCode newInstance(CheckoutRepository repository,
      ResourceProvider resourceProvider) {
    return new RemoveDiscountCode(repository, resourceProvider);
  }
}
