/*
 * Supplies UpdateUserAddressToDefault objects to Dagger's object graph from four providers: a
 * CustomerRepository, a DataStoreManager, a GetCustomerAddresses interactor and a
 * ResourceProvider. The object graph obtains the factory through create and calls get whenever an
 * UpdateUserAddressToDefault is needed. get resolves every provider, and newInstance invokes the
 * constructor with the results.
 */
package app.norsanor.domain.interactor.customer;

import app.norsanor.core.ResourceProvider;
import app.norsanor.domain.repository.CustomerRepository;
import app.norsanor.domain.repository.DataStoreManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateUserAddressToDefault_Factory implements Factory<UpdateUserAddressToDefault> {
  private final Provider<CustomerRepository> repositoryProvider;

  private final Provider<DataStoreManager> dataStoreManagerProvider;

  private final Provider<GetCustomerAddresses> getCustomerAddressesProvider;

  private final Provider<ResourceProvider> resourceProvider;

  public UpdateUserAddressToDefault_Factory(Provider<CustomerRepository> repositoryProvider,
      Provider<DataStoreManager> dataStoreManagerProvider,
      Provider<GetCustomerAddresses> getCustomerAddressesProvider,
      Provider<ResourceProvider> resourceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.dataStoreManagerProvider = dataStoreManagerProvider;
    this.getCustomerAddressesProvider = getCustomerAddressesProvider;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public UpdateUserAddressToDefault get() {
    // Each call resolves all four providers afresh and returns a new UpdateUserAddressToDefault.
    // Two calls never share the object built here, though they may share dependencies if those
    // bindings return one instance.
    return newInstance(repositoryProvider.get(), dataStoreManagerProvider.get(), getCustomerAddressesProvider.get(), resourceProvider.get());
  }

  public static UpdateUserAddressToDefault_Factory create(
      Provider<CustomerRepository> repositoryProvider,
      Provider<DataStoreManager> dataStoreManagerProvider,
      Provider<GetCustomerAddresses> getCustomerAddressesProvider,
      Provider<ResourceProvider> resourceProvider) {
    return new UpdateUserAddressToDefault_Factory(repositoryProvider, dataStoreManagerProvider, getCustomerAddressesProvider, resourceProvider);
  }

  /**
   * Usable without providers when the four dependencies are already at hand.
   */
  public static UpdateUserAddressToDefault newInstance(CustomerRepository repository,
      DataStoreManager dataStoreManager, GetCustomerAddresses getCustomerAddresses,
      ResourceProvider resourceProvider) {
    return new UpdateUserAddressToDefault(repository, dataStoreManager, getCustomerAddresses, resourceProvider);
  }
}
