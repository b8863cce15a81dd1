/*
 * Supplies a new AddEmailToCheckout each time Dagger asks, wiring in a checkout repository and a
 * ResourceProvider. The two Provider fields are stored once at construction and read on every
 * get(), which passes their current values through newInstance. The factory keeps no instance of
 * its own.
 */
package app.norsanor.domain.interactor.checkout;

import app.norsanor.core.ResourceProvider;
import app.norsanor.domain.repository.CheckoutRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddEmailToCheckout_Factory implements Factory<AddEmailToCheckout> {
  private final Provider<CheckoutRepository> repositoryProvider;

  private final Provider<ResourceProvider> resourceProvider;

  public AddEmailToCheckout_Factory(Provider<CheckoutRepository> repositoryProvider,
      Provider<ResourceProvider> resourceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public AddEmailToCheckout get() {
    // newInstance takes the repository first and the resource provider second, and the values are
    // read in that order.
    return newInstance(repositoryProvider.get(), resourceProvider.get());
  }

  public static AddEmailToCheckout_Factory create(
      Provider<CheckoutRepository> repositoryProvider,
      Provider<ResourceProvider> resourceProvider) {
    return new AddEmailToCheckout_Factory(repositoryProvider, resourceProvider);
  }

  public static AddEmailToCheckout newInstance(CheckoutRepository repository,
      ResourceProvider resourceProvider) {
    return new AddEmailToCheckout(repository, resourceProvider);
  }
}
