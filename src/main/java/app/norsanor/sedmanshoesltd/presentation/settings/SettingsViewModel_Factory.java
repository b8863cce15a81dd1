/*
 * Supplies SettingsViewModel instances by keeping one Provider per constructor dependency and
 * resolving them when get() is called. get() reads each provider once, in field order, and hands
 * the values to newInstance, which runs the SettingsViewModel constructor. create() is a static
 * wrapper around the factory constructor, and each get() builds a fresh view model.
 */
package app.norsanor.sedmanshoesltd.presentation.settings;

import app.norsanor.core.ResourceProvider;
import app.norsanor.domain.repository.DataStoreManager;
import app.norsanor.domain.repository.ShopifyRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  private final Provider<ShopifyRepository> repositoryProvider;

  private final Provider<DataStoreManager> dataStoreManagerProvider;

  /**
   * Two providers share the type CoroutineDispatcher, so only their position tells them apart.
   * Swapping the io and default arguments in get() or newInstance would still compile but would
   * hand each dispatcher to the wrong parameter.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  /**
   * This field is named resourceProvider without a Provider suffix, but it is a
   * Provider<ResourceProvider> like the other fields and is resolved in get().
   */
  private final Provider<ResourceProvider> resourceProvider;

  public SettingsViewModel_Factory(Provider<ShopifyRepository> repositoryProvider,
      Provider<DataStoreManager> dataStoreManagerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<ResourceProvider> resourceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.dataStoreManagerProvider = dataStoreManagerProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public SettingsViewModel get() {
    return newInstance(repositoryProvider.get(), dataStoreManagerProvider.get(), ioDispatcherProvider.get(), defaultDispatcherProvider.get(), resourceProvider.get());
  }

  public static SettingsViewModel_Factory create(Provider<ShopifyRepository> repositoryProvider,
      Provider<DataStoreManager> dataStoreManagerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<ResourceProvider> resourceProvider) {
    return new SettingsViewModel_Factory(repositoryProvider, dataStoreManagerProvider, ioDispatcherProvider, defaultDispatcherProvider, resourceProvider);
  }

  public static SettingsViewModel newInstance(ShopifyRepository repository,
      DataStoreManager dataStoreManager, CoroutineDispatcher ioDispatcher,
      CoroutineDispatcher defaultDispatcher, ResourceProvider resourceProvider) {
    return new SettingsViewModel(repository, dataStoreManager, ioDispatcher, defaultDispatcher, resourceProvider);
  }
}
