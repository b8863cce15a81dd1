/*
 * Builds NotificationViewModel instances for Dagger. The factory holds one Provider per
 * constructor dependency. Each get() call pulls a value from every provider and passes them to
 * newInstance, which calls the constructor. create() wraps the three providers into a factory, and
 * callers that already hold resolved objects can call newInstance directly.
 */
package app.norsanor.sedmanshoesltd.presentation.account.notifications;

import app.norsanor.domain.repository.AnalyticsRepository;
import app.norsanor.domain.repository.NotificationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class NotificationViewModel_Factory implements Factory<NotificationViewModel> {
  private final Provider<AnalyticsRepository> analyticsProvider;

  private final Provider<NotificationRepository> repositoryProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public NotificationViewModel_Factory(Provider<AnalyticsRepository> analyticsProvider,
      Provider<NotificationRepository> repositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.analyticsProvider = analyticsProvider;
    this.repositoryProvider = repositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public NotificationViewModel get() {
    // Each call resolves all three providers again and constructs a new view model, so the factory
    // itself keeps no instance between calls.
    return newInstance(analyticsProvider.get(), repositoryProvider.get(), ioDispatcherProvider.get());
  }

  public static NotificationViewModel_Factory create(
      Provider<AnalyticsRepository> analyticsProvider,
      Provider<NotificationRepository> repositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new NotificationViewModel_Factory(analyticsProvider, repositoryProvider, ioDispatcherProvider);
  }

  public static NotificationViewModel newInstance(AnalyticsRepository analyticsModule,
      NotificationRepository repository, CoroutineDispatcher ioDispatcher) {
    return new NotificationViewModel(analyticsModule, repository, ioDispatcher);
  }
}
