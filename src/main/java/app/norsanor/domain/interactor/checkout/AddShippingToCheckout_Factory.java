/*
 * Supplies AddShippingToCheckout instances to Dagger by combining a checkout repository with a
 * ResourceProvider. create builds the factory from two providers. get() draws one value from each
 * and delegates construction to newInstance, so the factory's own state is just the two final
 * provider references set in the constructor.
 */
package app.norsanor.domain.interactor.checkout;

import app.norsanor.core.ResourceProvider;
import app.norsanor.domain.repository.CheckoutRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddShippingToCheckout_Factory implements Factory<AddShippingToCheckout> {
  private final Provider<CheckoutRepository> repositoryProvider;

  private final Provider<ResourceProvider> resourceProvider;

  public AddShippingToCheckout_Factory(Provider<CheckoutRepository> repositoryProvider,
      Provider<ResourceProvider> resourceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public AddShippingToCheckout get() {
    // The repository is resolved before the resource provider, matching newInstance's parameter
    // order.
    return newInstance(repositoryProvider.get(), resourceProvider.get());
  }

  public static AddShippingToCheckout_Factory create(
      Provider<CheckoutRepository> repositoryProvider,
      Provider<ResourceProvider> resourceProvider) {
    return new AddShippingToCheckout_Factory(repositoryProvider, resourceProvider);
  }

  public static AddShippingToCheckout newInstance(CheckoutRepository repository,
      ResourceProvider resourceProvider) {
    return new AddShippingToCheckout(repository, resourceProvider);
  }
}
