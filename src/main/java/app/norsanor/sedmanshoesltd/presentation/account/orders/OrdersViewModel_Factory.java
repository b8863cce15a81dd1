/*
 * Creates OrdersViewModel for Dagger from four providers, one per constructor argument. get()
 * resolves the data store, customer repository, IO dispatcher and resource provider in that order
 * and hands them to newInstance, which calls the constructor. create() builds the factory from the
 * providers, and newInstance can also be called with already-resolved objects.
 */
package app.norsanor.sedmanshoesltd.presentation.account.orders;

import app.norsanor.core.ResourceProvider;
import app.norsanor.domain.repository.CustomerRepository;
import app.norsanor.domain.repository.DataStoreManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class OrdersViewModel_Factory implements Factory<OrdersViewModel> {
  private final Provider<DataStoreManager> dataStoreProvider;

  private final Provider<CustomerRepository> customerProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  /**
   * Despite its name, this field is a Provider wrapping a ResourceProvider, so it must be resolved
   * with get() before the value reaches the view model.
   */
  private final Provider<ResourceProvider> resourceProvider;

  public OrdersViewModel_Factory(Provider<DataStoreManager> dataStoreProvider,
      Provider<CustomerRepository> customerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<ResourceProvider> resourceProvider) {
    this.dataStoreProvider = dataStoreProvider;
    this.customerProvider = customerProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public OrdersViewModel get() {
    return newInstance(dataStoreProvider.get(), customerProvider.get(), ioDispatcherProvider.get(), resourceProvider.get());
  }

  public static OrdersViewModel_Factory create(Provider<DataStoreManager> dataStoreProvider,
      Provider<CustomerRepository> customerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<ResourceProvider> resourceProvider) {
    return new OrdersViewModel_Factory(dataStoreProvider, customerProvider, ioDispatcherProvider, resourceProvider);
  }

  /**
   * The parameter order mirrors the OrdersViewModel constructor, so any change to that constructor
   * needs the same change here, in get() and in create().
   */
  public static OrdersViewModel newInstance(DataStoreManager dataStoreManager,
      CustomerRepository customerRepository, CoroutineDispatcher ioDispatcher,
      ResourceProvider resourceProvider) {
    return new OrdersViewModel(dataStoreManager, customerRepository, ioDispatcher, resourceProvider);
  }
}
