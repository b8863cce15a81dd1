/*
 * Supplies DeleteCustomerAddress objects to Dagger's object graph. It keeps four providers, for
 * the CustomerRepository, the DataStoreManager, the GetCustomerAddresses interactor and the
 * ResourceProvider. Each get call resolves them and constructs a new DeleteCustomerAddress through
 * newInstance. Because one input is another interactor from this package, resolving it may in turn
 * build a GetCustomerAddresses.
 */
package app.norsanor.domain.interactor.customer;

import app.norsanor.core.ResourceProvider;
import app.norsanor.domain.repository.CustomerRepository;
import app.norsanor.domain.repository.DataStoreManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteCustomerAddress_Factory implements Factory<DeleteCustomerAddress> {
  private final Provider<CustomerRepository> repositoryProvider;

  private final Provider<DataStoreManager> dataStoreManagerProvider;

  /**
   * This provider is resolved on every get, so whether the GetCustomerAddresses is new or shared
   * depends on how that binding is provided.
   */
  private final Provider<GetCustomerAddresses> getCustomerAddressesProvider;

  private final Provider<ResourceProvider> resourceProvider;

  public DeleteCustomerAddress_Factory(Provider<CustomerRepository> repositoryProvider,
      Provider<DataStoreManager> dataStoreManagerProvider,
      Provider<GetCustomerAddresses> getCustomerAddressesProvider,
      Provider<ResourceProvider> resourceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.dataStoreManagerProvider = dataStoreManagerProvider;
    this.getCustomerAddressesProvider = getCustomerAddressesProvider;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public DeleteCustomerAddress get() {
    return newInstance(repositoryProvider.get(), dataStoreManagerProvider.get(), getCustomerAddressesProvider.get(), resourceProvider.get());
  }

  public static DeleteCustomerAddress_Factory create(
      Provider<CustomerRepository> repositoryProvider,
      Provider<DataStoreManager> dataStoreManagerProvider,
      Provider<GetCustomerAddresses> getCustomerAddressesProvider,
      Provider<ResourceProvider> resourceProvider) {
    // This is the static entry point the object graph uses. It only stores the providers and
    // leaves their resolution to get.
    return new DeleteCustomerAddress_Factory(repositoryProvider, dataStoreManagerProvider, getCustomerAddressesProvider, resourceProvider);
  }

  public static DeleteCustomerAddress newInstance(CustomerRepository repository,
      DataStoreManager dataStoreManager, GetCustomerAddresses getCustomerAddresses,
      ResourceProvider resourceProvider) {
    return new DeleteCustomerAddress(repository, dataStoreManager, getCustomerAddresses, resourceProvider);
  }
}
