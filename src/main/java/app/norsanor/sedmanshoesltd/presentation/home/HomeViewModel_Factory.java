/*
 * Builds HomeViewModel instances for Dagger by holding one Provider per constructor dependency and
 * resolving them on demand. The constructor or create() stores the seven providers, and get()
 * pulls one value from each and passes them to newInstance, which calls the HomeViewModel
 * constructor. Nothing is cached, so every get() call yields a new view model.
 */
package app.norsanor.sedmanshoesltd.presentation.home;

import app.shopify.data.di.ShopifyInitializer;
import app.norsanor.domain.repository.ClientRepository;
import app.norsanor.domain.repository.DataStoreManager;
import app.norsanor.domain.utils.NorsaNorCoreInitializer;
import app.norsanor.sedmanshoesltd.domain.ClientInteractor;
import app.norsanor.sedmanshoesltd.util.NetworkMonitor;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  /**
   * Fields are final and set once in the constructor. Their order matches the HomeViewModel
   * constructor parameters, and newInstance relies on that order.
   */
  private final Provider<NetworkMonitor> networkMonitorProvider;

  private final Provider<ClientInteractor> clientInteractorProvider;

  private final Provider<ClientRepository> clientRepositoryProvider;

  private final Provider<DataStoreManager> dataStoreManagerProvider;

  private final Provider<ShopifyInitializer> shopifyInitialiserProvider;

  private final Provider<NorsaNorCoreInitializer> norsaNorCoreInitializerProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public HomeViewModel_Factory(Provider<NetworkMonitor> networkMonitorProvider,
      Provider<ClientInteractor> clientInteractorProvider,
      Provider<ClientRepository> clientRepositoryProvider,
      Provider<DataStoreManager> dataStoreManagerProvider,
      Provider<ShopifyInitializer> shopifyInitialiserProvider,
      Provider<NorsaNorCoreInitializer> norsaNorCoreInitializerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.networkMonitorProvider = networkMonitorProvider;
    this.clientInteractorProvider = clientInteractorProvider;
    this.clientRepositoryProvider = clientRepositoryProvider;
    this.dataStoreManagerProvider = dataStoreManagerProvider;
    this.shopifyInitialiserProvider = shopifyInitialiserProvider;
    this.norsaNorCoreInitializerProvider = norsaNorCoreInitializerProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public HomeViewModel get() {
    // Java evaluates arguments left to right, so the providers are queried in field order. If a
    // provider throws, construction stops before any HomeViewModel exists.
    return newInstance(networkMonitorProvider.get(), clientInteractorProvider.get(), clientRepositoryProvider.get(), dataStoreManagerProvider.get(), shopifyInitialiserProvider.get(), norsaNorCoreInitializerProvider.get(), ioDispatcherProvider.get());
  }

  /**
   * Static equivalent of the constructor. It takes the same seven providers in the same order and
   * does no checking of its own.
   */
  public static HomeViewModel_Factory create(Provider<NetworkMonitor> networkMonitorProvider,
      Provider<ClientInteractor> clientInteractorProvider,
      Provider<ClientRepository> clientRepositoryProvider,
      Provider<DataStoreManager> dataStoreManagerProvider,
      Provider<ShopifyInitializer> shopifyInitialiserProvider,
      Provider<NorsaNorCoreInitializer> norsaNorCoreInitializerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new HomeViewModel_Factory(networkMonitorProvider, clientInteractorProvider, clientRepositoryProvider, dataStoreManagerProvider, shopifyInitialiserProvider, norsaNorCoreInitializerProvider, ioDispatcherProvider);
  }

  /**
   * Lets callers that already hold the dependency instances build a HomeViewModel without
   * providers. get() also routes through here, so both paths share one constructor call.
   */
  public static HomeViewModel newInstance(NetworkMonitor networkMonitor,
      ClientInteractor clientInteractor, ClientRepository clientRepository,
      DataStoreManager dataStoreManager, ShopifyInitializer shopifyInitialiser,
      NorsaNorCoreInitializer norsaNorCoreInitializer, CoroutineDispatcher ioDispatcher) {
    return new HomeViewModel(networkMonitor, clientInteractor, clientRepository, dataStoreManager, shopifyInitialiser, norsaNorCoreInitializer, ioDispatcher);
  }
}
