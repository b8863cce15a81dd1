/*
 * Makes AddShippingAddressToCheckout objects for Dagger from a checkout repository and a
 * ResourceProvider. Dependencies are resolved lazily: the providers are captured at construction
 * and queried only inside get(), once per created instance. The same type is an input to
 * AddZapietIdToLineItems_Factory, which obtains it through a Provider that this factory can back.
 */
package app.norsanor.domain.interactor.checkout;

import app.norsanor.core.ResourceProvider;
import app.norsanor.domain.repository.CheckoutRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddShippingAddressToCheckout_Factory implements Factory<AddShippingAddressToCheckout> {
  private final Provider<CheckoutRepository> repositoryProvider;

  private final Provider<ResourceProvider> resourceProvider;

  public AddShippingAddressToCheckout_Factory(Provider<CheckoutRepository> repositoryProvider,
      Provider<ResourceProvider> resourceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public AddShippingAddressToCheckout get() {
    // Both dependencies are fetched again on every call, so each returned
    // AddShippingAddressToCheckout is a new object.
    return newInstance(repositoryProvider.get(), resourceProvider.get());
  }

  public static AddShippingAddressToCheckout_Factory create(
      Provider<CheckoutRepository> repositoryProvider,
      Provider<ResourceProvider> resourceProvider) {
    return new AddShippingAddressToCheckout_Factory(repositoryProvider, resourceProvider);
  }

  public static AddShippingAddressToCheckout newInstance(CheckoutRepository repository,
      ResourceProvider resourceProvider) {
    return new AddShippingAddressToCheckout(repository, resourceProvider);
  }
}
