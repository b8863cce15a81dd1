/*
 * Produces CreateCheckout use cases for Dagger from a checkout repository, the cart interactor
 * GetCart, an analytics repository and a ResourceProvider. GetCart comes from the cart package, so
 * building one CreateCheckout may also build a GetCart through its provider. get() resolves the
 * four providers in declaration order and forwards them to newInstance, and no object is retained
 * between calls.
 */
package app.norsanor.domain.interactor.checkout;

import app.norsanor.core.ResourceProvider;
import app.norsanor.domain.interactor.cart.GetCart;
import app.norsanor.domain.repository.AnalyticsRepository;
import app.norsanor.domain.repository.CheckoutRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateCheckout_Factory implements Factory<CreateCheckout> {
  private final Provider<CheckoutRepository> repositoryProvider;

  /**
   * This provider for the cart interactor is read once per CreateCheckout, so each checkout use
   * case gets whatever GetCart the graph supplies at that moment.
   */
  private final Provider<GetCart> getCartProvider;

  private final Provider<AnalyticsRepository> analyticsProvider;

  private final Provider<ResourceProvider> resourceProvider;

  public CreateCheckout_Factory(Provider<CheckoutRepository> repositoryProvider,
      Provider<GetCart> getCartProvider, Provider<AnalyticsRepository> analyticsProvider,
      Provider<ResourceProvider> resourceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.getCartProvider = getCartProvider;
    this.analyticsProvider = analyticsProvider;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public CreateCheckout get() {
    return newInstance(repositoryProvider.get(), getCartProvider.get(), analyticsProvider.get(), resourceProvider.get());
  }

  public static CreateCheckout_Factory create(Provider<CheckoutRepository> repositoryProvider,
      Provider<GetCart> getCartProvider, Provider<AnalyticsRepository> analyticsProvider,
      Provider<ResourceProvider> resourceProvider) {
    return new CreateCheckout_Factory(repositoryProvider, getCartProvider, analyticsProvider, resourceProvider);
  }

  /**
   * Takes dependencies that are already built, so callers with plain objects can skip Provider
   * objects entirely.
   */
  public static CreateCheckout newInstance(CheckoutRepository repository, GetCart getCart,
      AnalyticsRepository analyticsRepository, ResourceProvider resourceProvider) {
    return new CreateCheckout(repository, getCart, analyticsRepository, resourceProvider);
  }
}
