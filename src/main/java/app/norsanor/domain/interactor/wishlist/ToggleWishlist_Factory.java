/*
 * Produces a new ToggleWishlist on each get() call from a SavedProductsRepository and an
 * AnalyticsRepository, both taken fresh from the two stored providers.
 */
package app.norsanor.domain.interactor.wishlist;

import app.norsanor.domain.repository.AnalyticsRepository;
import app.norsanor.domain.repository.SavedProductsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ToggleWishlist_Factory implements Factory<ToggleWishlist> {
  private final Provider<SavedProductsRepository> repositoryProvider;

  private final Provider<AnalyticsRepository> analyticsProvider;

  public ToggleWishlist_Factory(Provider<SavedProductsRepository> repositoryProvider,
      Provider<AnalyticsRepository> analyticsProvider) {
    this.repositoryProvider = repositoryProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public ToggleWishlist get() {
    // Arguments are evaluated left to right, so the repository provider is called before the
    // analytics provider.
    return newInstance(repositoryProvider.get(), analyticsProvider.get());
  }

  public static ToggleWishlist_Factory create(
      Provider<SavedProductsRepository> repositoryProvider,
      Provider<AnalyticsRepository> analyticsProvider) {
    return new ToggleWishlist_Factory(repositoryProvider, analyticsProvider);
  }

  /**
   * The parameter order matches the ToggleWishlist constructor call: repository first, analytics
   * second.
   */
  public static ToggleWishlist newInstance(SavedProductsRepository repository,
      AnalyticsRepository analytics) {
    return new ToggleWishlist(repository, analytics);
  }
}
