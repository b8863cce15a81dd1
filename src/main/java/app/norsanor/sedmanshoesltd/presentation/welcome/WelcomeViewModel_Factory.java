/*
 * Builds WelcomeViewModel instances from three Providers kept in final fields. get() resolves the
 * data store manager, default dispatcher and resource provider in that order, then passes them to
 * newInstance, which calls the WelcomeViewModel constructor. create() is a static alternative to
 * the constructor, and no instance is cached between get() calls.
 */
package app.norsanor.sedmanshoesltd.presentation.welcome;

import app.norsanor.core.ResourceProvider;
import app.norsanor.domain.repository.DataStoreManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class WelcomeViewModel_Factory implements Factory<WelcomeViewModel> {
  private final Provider<DataStoreManager> dataStoreManagerProvider;

  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  private final Provider<ResourceProvider> resourceProvider;

  public WelcomeViewModel_Factory(Provider<DataStoreManager> dataStoreManagerProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<ResourceProvider> resourceProvider) {
    this.dataStoreManagerProvider = dataStoreManagerProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public WelcomeViewModel get() {
    // Each call asks all three providers again, so how many dependency objects get created depends
    // on how those providers are bound.
    return newInstance(dataStoreManagerProvider.get(), defaultDispatcherProvider.get(), resourceProvider.get());
  }

  public static WelcomeViewModel_Factory create(
      Provider<DataStoreManager> dataStoreManagerProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<ResourceProvider> resourceProvider) {
    return new WelcomeViewModel_Factory(dataStoreManagerProvider, defaultDispatcherProvider, resourceProvider);
  }

  /**
   * Usable without providers when the three dependencies are already at hand. get() funnels
   * through here as well.
   */
  public static WelcomeViewModel newInstance(DataStoreManager dataStoreManager,
      CoroutineDispatcher defaultDispatcher, ResourceProvider resourceProvider) {
    return new WelcomeViewModel(dataStoreManager, defaultDispatcher, resourceProvider);
  }
}
