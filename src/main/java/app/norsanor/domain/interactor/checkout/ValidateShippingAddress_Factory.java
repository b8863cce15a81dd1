/*
 * Supplies ValidateShippingAddress objects from a single ResourceProvider provider. get resolves
 * that provider and passes the value to newInstance, which calls the constructor.
 */
package app.norsanor.domain.interactor.checkout;

import app.norsanor.core.ResourceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ValidateShippingAddress_Factory implements Factory<ValidateShippingAddress> {
  private final Provider<ResourceProvider> resourceProvider;

  public ValidateShippingAddress_Factory(Provider<ResourceProvider> resourceProvider) {
    this.resourceProvider = resourceProvider;
  }

  @Override
  public ValidateShippingAddress get() {
    // Nothing here caches, so each call yields a new ValidateShippingAddress wrapping whatever the
    // provider returns at that moment.
    return newInstance(resourceProvider.get());
  }

  public static ValidateShippingAddress_Factory create(
      Provider<ResourceProvider> resourceProvider) {
    return new ValidateShippingAddress_Factory(resourceProvider);
  }

  public static ValidateShippingAddress newInstance(ResourceProvider resourceProvider) {
    return new ValidateShippingAddress(resourceProvider);
  }
}
