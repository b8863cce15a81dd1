/*
 * Builds AddZapietIdToLineItems objects for Dagger from three dependencies: a checkout repository,
 * an AddShippingAddressToCheckout use case and a ResourceProvider. Unlike the two-dependency
 * factories beside it, this one depends on another checkout interactor, so each get() may in turn
 * cause an AddShippingAddressToCheckout to be constructed through its provider. The three values
 * are gathered in constructor order and passed unchanged to newInstance.
 */
package app.norsanor.domain.interactor.checkout;

import app.norsanor.core.ResourceProvider;
import app.norsanor.domain.repository.CheckoutRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddZapietIdToLineItems_Factory implements Factory<AddZapietIdToLineItems> {
  private final Provider<CheckoutRepository> repositoryProvider;

  /**
   * Holds a provider for the shipping-address use case. If it is backed by
   * AddShippingAddressToCheckout_Factory, each read creates a new instance of that use case.
   */
  private final Provider<AddShippingAddressToCheckout> addShippingAddressToCheckoutProvider;

  private final Provider<ResourceProvider> resourceProvider;

  public AddZapietIdToLineItems_Factory(Provider<CheckoutRepository> repositoryProvider,
      Provider<AddShippingAddressToCheckout> addShippingAddressToCheckoutProvider,
      Provider<ResourceProvider> resourceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.addShippingAddressToCheckoutProvider = addShippingAddressToCheckoutProvider;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public AddZapietIdToLineItems get() {
    // Arguments are read left to right as repository, shipping-address use case, then resource
    // provider. Because all three types differ, a wrong order would not compile.
    return newInstance(repositoryProvider.get(), addShippingAddressToCheckoutProvider.get(), resourceProvider.get());
  }

  public static AddZapietIdToLineItems_Factory create(
      Provider<CheckoutRepository> repositoryProvider,
      Provider<AddShippingAddressToCheckout> addShippingAddressToCheckoutProvider,
      Provider<ResourceProvider> resourceProvider) {
    return new AddZapietIdToLineItems_Factory(repositoryProvider, addShippingAddressToCheckoutProvider, resourceProvider);
  }

  public static AddZapietIdToLineItems newInstance(CheckoutRepository repository,
      AddShippingAddressToCheckout addShippingAddressToCheckout,
      ResourceProvider resourceProvider) {
    return new AddZapietIdToLineItems(repository, addShippingAddressToCheckout, resourceProvider);
  }
}
