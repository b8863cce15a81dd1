/*
 * Supplies UpdateCustomerAddress objects to Dagger's object graph from the same four inputs as the
 * create and delete address factories: CustomerRepository, DataStoreManager, the
 * GetCustomerAddresses interactor and a ResourceProvider. create captures the providers once. Each
 * later get resolves them all and newInstance calls the constructor, so no UpdateCustomerAddress
 * is cached here.
 */
package app.norsanor.domain.interactor.customer;

import app.norsanor.core.ResourceProvider;
import app.norsanor.domain.repository.CustomerRepository;
import app.norsanor.domain.repository.DataStoreManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateCustomerAddress_Factory implements Factory<UpdateCustomerAddress> {
  private final Provider<CustomerRepository> repositoryProvider;

  private final Provider<DataStoreManager> dataStoreManagerProvider;

  /**
   * The field holds the address-listing interactor's provider rather than an instance, so
   * resolution waits until get runs.
   */
  private final Provider<GetCustomerAddresses> getCustomerAddressesProvider;

  private final Provider<ResourceProvider> resourceProvider;

  public UpdateCustomerAddress_Factory(Provider<CustomerRepository> repositoryProvider,
      Provider<DataStoreManager> dataStoreManagerProvider,
      Provider<GetCustomerAddresses> getCustomerAddressesProvider,
      Provider<ResourceProvider> resourceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.dataStoreManagerProvider = dataStoreManagerProvider;
    this.getCustomerAddressesProvider = getCustomerAddressesProvider;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public UpdateCustomerAddress get() {
    return newInstance(repositoryProvider.get(), dataStoreManagerProvider.get(), getCustomerAddressesProvider.get(), resourceProvider.get());
  }

  public static UpdateCustomerAddress_Factory create(
      Provider<CustomerRepository> repositoryProvider,
      Provider<DataStoreManager> dataStoreManagerProvider,
      Provider<GetCustomerAddresses> getCustomerAddressesProvider,
      Provider<ResourceProvider> resourceProvider) {
    return new UpdateCustomerAddress_Factory(repositoryProvider, dataStoreManagerProvider, getCustomerAddressesProvider, resourceProvider);
  }

  /**
   * This direct construction path skips the providers. Callers passing already-built values must
   * supply them in the order repository, data store manager, address lister, resource provider.
   */
  public static UpdateCustomerAddress newInstance(CustomerRepository repository,
      DataStoreManager dataStoreManager, GetCustomerAddresses getCustomerAddresses,
      ResourceProvider resourceProvider) {
    return new UpdateCustomerAddress(repository, dataStoreManager, getCustomerAddresses, resourceProvider);
  }
}
