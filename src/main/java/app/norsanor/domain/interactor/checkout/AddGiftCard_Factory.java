/*
 * Creates AddGiftCard use-case objects for Dagger from a checkout repository and a
 * ResourceProvider. get() asks both stored providers for a value and forwards them, repository
 * first, to newInstance, which calls the constructor directly. create wraps a pair of providers in
 * a new factory.
 */
package app.norsanor.domain.interactor.checkout;

import app.norsanor.core.ResourceProvider;
import app.norsanor.domain.repository.CheckoutRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddGiftCard_Factory implements Factory<AddGiftCard> {
  private final Provider<CheckoutRepository> repositoryProvider;

  private final Provider<ResourceProvider> resourceProvider;

  public AddGiftCard_Factory(Provider<CheckoutRepository> repositoryProvider,
      Provider<ResourceProvider> resourceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public AddGiftCard get() {
    // Nothing is cached here, so two get() calls yield two distinct AddGiftCard objects.
    return newInstance(repositoryProvider.get(), resourceProvider.get());
  }

  public static AddGiftCard_Factory create(Provider<CheckoutRepository> repositoryProvider,
      Provider<ResourceProvider> resourceProvider) {
    return new AddGiftCard_Factory(repositoryProvider, resourceProvider);
  }

  public static AddGiftCard newInstance(CheckoutRepository repository,
      ResourceProvider resourceProvider) {
    return new AddGiftCard(repository, resourceProvider);
  }
}
