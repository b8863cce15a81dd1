/*
 * Builds CheckoutStatusPoll objects for Dagger from four dependencies: a checkout repository, an
 * analytics repository, a DataStoreManager and a kotlinx CoroutineDispatcher. The DataStoreManager
 * and the dispatcher appear in no other factory here. Each get() reads all four providers and
 * passes them in that order to newInstance, which calls the constructor directly. The factory
 * holds only the four provider references and never caches a CheckoutStatusPoll.
 */
package app.norsanor.domain.interactor.checkout;

import app.norsanor.domain.repository.AnalyticsRepository;
import app.norsanor.domain.repository.CheckoutRepository;
import app.norsanor.domain.repository.DataStoreManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class CheckoutStatusPoll_Factory implements Factory<CheckoutStatusPoll> {
  private final Provider<CheckoutRepository> repositoryProvider;

  private final Provider<AnalyticsRepository> analyticsProvider;

  private final Provider<DataStoreManager> dataStoreManagerProvider;

  /**
   * The dispatcher comes from whatever binding Dagger supplies for CoroutineDispatcher; this
   * factory neither picks nor checks one.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public CheckoutStatusPoll_Factory(Provider<CheckoutRepository> repositoryProvider,
      Provider<AnalyticsRepository> analyticsProvider,
      Provider<DataStoreManager> dataStoreManagerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.repositoryProvider = repositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.dataStoreManagerProvider = dataStoreManagerProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public CheckoutStatusPoll get() {
    // All four providers are queried on every call, so an unscoped repository or dispatcher
    // binding would give each poll its own copy.
    return newInstance(repositoryProvider.get(), analyticsProvider.get(), dataStoreManagerProvider.get(), ioDispatcherProvider.get());
  }

  public static CheckoutStatusPoll_Factory create(
      Provider<CheckoutRepository> repositoryProvider,
      Provider<AnalyticsRepository> analyticsProvider,
      Provider<DataStoreManager> dataStoreManagerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new CheckoutStatusPoll_Factory(repositoryProvider, analyticsProvider, dataStoreManagerProvider, ioDispatcherProvider);
  }

  /**
   * Parameter names differ from the field names (analyticsRepository versus analyticsProvider),
   * but the positions line up one to one with get().
   */
  public static CheckoutStatusPoll newInstance(CheckoutRepository repository,
      AnalyticsRepository analyticsRepository, DataStoreManager dataStoreManager,
      CoroutineDispatcher ioDispatcher) {
    return new CheckoutStatusPoll(repository, analyticsRepository, dataStoreManager, ioDispatcher);
  }
}
