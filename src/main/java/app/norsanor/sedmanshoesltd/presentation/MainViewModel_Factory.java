/*
 * Builds MainViewModel for Dagger from six providers covering saved state, analytics, session,
 * data store and two coroutine dispatchers. The constructor only stores the providers. get()
 * resolves all six and passes the results to the static newInstance, which calls the MainViewModel
 * constructor. Both dispatchers share the type CoroutineDispatcher, so only their argument
 * position tells them apart. The order of ioDispatcherProvider and defaultDispatcherProvider must
 * therefore match the MainViewModel constructor.
 */
package app.norsanor.sedmanshoesltd.presentation;

import androidx.lifecycle.SavedStateHandle;

import app.norsanor.domain.repository.AnalyticsRepository;
import app.norsanor.domain.repository.DataStoreManager;
import app.norsanor.domain.repository.SessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<DataStoreManager> dataStoreManagerProvider;

  /**
   * Kept apart from defaultDispatcherProvider even though both yield CoroutineDispatcher. The
   * caller of create or the constructor decides which binding fills each one.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  public MainViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<DataStoreManager> dataStoreManagerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.dataStoreManagerProvider = dataStoreManagerProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
  }

  @Override
  public MainViewModel get() {
    // Resolves all six providers in constructor order. Swapping the two dispatcher calls would
    // still compile, but MainViewModel would then get the wrong dispatcher for each role.
    return newInstance(savedStateHandleProvider.get(), analyticsRepositoryProvider.get(), sessionManagerProvider.get(), dataStoreManagerProvider.get(), ioDispatcherProvider.get(), defaultDispatcherProvider.get());
  }

  public static MainViewModel_Factory create(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<DataStoreManager> dataStoreManagerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    return new MainViewModel_Factory(savedStateHandleProvider, analyticsRepositoryProvider, sessionManagerProvider, dataStoreManagerProvider, ioDispatcherProvider, defaultDispatcherProvider);
  }

  /**
   * Skips the providers, for callers that already hold all six dependencies; the arguments go
   * straight to the constructor.
   */
  public static MainViewModel newInstance(SavedStateHandle savedStateHandle,
      AnalyticsRepository analyticsRepository, SessionManager sessionManager,
      DataStoreManager dataStoreManager, CoroutineDispatcher ioDispatcher,
      CoroutineDispatcher defaultDispatcher) {
    return new MainViewModel(savedStateHandle, analyticsRepository, sessionManager, dataStoreManager, ioDispatcher, defaultDispatcher);
  }
}
