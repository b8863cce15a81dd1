/*
 * Creates ApplyDiscountCode use cases for Dagger from a checkout repository and a
 * ResourceProvider. The factory stores both providers in final fields, and get() reads each one at
 * call time before passing the pair to newInstance. create serves callers that hold providers, and
 * newInstance serves callers that hold plain objects.
 */
package app.norsanor.domain.interactor.checkout;

import app.norsanor.core.ResourceProvider;
import app.norsanor.domain.repository.CheckoutRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplyDiscountCode_Factory implements Factory<ApplyDiscountCode> {
  private final Provider<CheckoutRepository> repositoryProvider;

  private final Provider<ResourceProvider> resourceProvider;

  public ApplyDiscountCode_Factory(Provider<CheckoutRepository> repositoryProvider,
      Provider<ResourceProvider> resourceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public ApplyDiscountCode get() {
    // Every call results in a new ApplyDiscountCode.
    return newInstance(repositoryProvider.get(), resourceProvider.get());
  }

  public static ApplyDiscountCode_Factory create(
      Provider<CheckoutRepository> repositoryProvider,
      Provider<ResourceProvider> resourceProvider) {
    return new ApplyDiscountCode_Factory(repositoryProvider, resourceProvider);
  }

  public static ApplyDiscountCode newInstance(CheckoutRepository repository,
      ResourceProvider resourceProvider) {
    return new ApplyDiscountCode(repository, resourceProvider);
  }
}
