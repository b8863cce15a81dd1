/*
 * Supplies RemoveGiftCard objects to Dagger's object graph from a CheckoutRepository provider and
 * a ResourceProvider provider. create wraps the providers, and get resolves them in constructor
 * order. newInstance does the construction, so callers that already hold plain values can skip the
 * providers.
 */
package app.norsanor.domain.interactor.checkout;

import app.norsanor.core.ResourceProvider;
import app.norsanor.domain.repository.CheckoutRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoveGiftCard_Factory implements Factory<RemoveGiftCard> {
  private final Provider<CheckoutRepository> repositoryProvider;

  private final Provider<ResourceProvider> resourceProvider;

  public RemoveGiftCard_Factory(Provider<CheckoutRepository> repositoryProvider,
      Provider<ResourceProvider> resourceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public RemoveGiftCard get() {
    // Builds a new RemoveGiftCard on each call instead of caching one.
    return newInstance(repositoryProvider.get(), resourceProvider.get());
  }

  public static RemoveGiftCard_Factory create(Provider<CheckoutRepository> repositoryProvider,
      Provider<ResourceProvider> resourceProvider) {
    return new RemoveGiftCard_Factory(repositoryProvider, resourceProvider);
  }

  public static RemoveGiftCard newInstance(CheckoutRepository repository,
      ResourceProvider resourceProvider) {
    return new RemoveGiftCard(repository, resourceProvider);
  }
}
