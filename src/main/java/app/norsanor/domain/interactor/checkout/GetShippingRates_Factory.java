/*
 * Creates GetShippingRates use cases for Dagger from a checkout repository and a ResourceProvider.
 * Both providers are captured in the constructor and resolved on each get(), and the results go
 * straight to newInstance. create offers the same construction from providers for callers that do
 * not call the constructor directly.
 */
package app.norsanor.domain.interactor.checkout;

import app.norsanor.core.ResourceProvider;
import app.norsanor.domain.repository.CheckoutRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetShippingRates_Factory implements Factory<GetShippingRates> {
  private final Provider<CheckoutRepository> repositoryProvider;

  private final Provider<ResourceProvider> resourceProvider;

  public GetShippingRates_Factory(Provider<CheckoutRepository> repositoryProvider,
      Provider<ResourceProvider> resourceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public GetShippingRates get() {
    // A fresh GetShippingRates is returned every time, with its dependencies read at that moment.
    return newInstance(repositoryProvider.get(), resourceProvider.get());
  }

  public static GetShippingRates_Factory create(
      Provider<CheckoutRepository> repositoryProvider,
      Provider<ResourceProvider> resourceProvider) {
    return new GetShippingRates_Factory(repositoryProvider, resourceProvider);
  }

  public static GetShippingRates newInstance(CheckoutRepository repository,
      ResourceProvider resourceProvider) {
    return new GetShippingRates(repository, resourceProvider);
  }
}
