/*
 * Supplies CreateCustomerAddress objects to Dagger's object graph from four providers: a
 * CustomerRepository, a DataStoreManager, a GetCustomerAddresses interactor and a
 * ResourceProvider. The GetCustomerAddresses input is another interactor from this package, so
 * building one CreateCustomerAddress also obtains a GetCustomerAddresses through its provider.
 * create stores the providers, get resolves them, and newInstance calls the constructor.
 */
package app.norsanor.domain.interactor.customer;

import app.norsanor.core.ResourceProvider;
import app.norsanor.domain.repository.CustomerRepository;
import app.norsanor.domain.repository.DataStoreManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateCustomerAddress_Factory implements Factory<CreateCustomerAddress> {
  private final Provider<CustomerRepository> repositoryProvider;

  private final Provider<DataStoreManager> dataStoreManagerProvider;

  /**
   * This provider supplies the address-listing interactor, which CreateCustomerAddress receives
   * alongside the repository.
   */
  private final Provider<GetCustomerAddresses> getCustomerAddressesProvider;

  private final Provider<ResourceProvider> resourceProvider;

  public CreateCustomerAddress_Factory(Provider<CustomerRepository> repositoryProvider,
      Provider<DataStoreManager> dataStoreManagerProvider,
      Provider<GetCustomerAddresses> getCustomerAddressesProvider,
      Provider<ResourceProvider> resourceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.dataStoreManagerProvider = dataStoreManagerProvider;
    this.getCustomerAddressesProvider = getCustomerAddressesProvider;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public CreateCustomerAddress get() {
    // Resolves all four providers in constructor parameter order on every call. The argument order
    // here must follow newInstance's parameter list.
    return newInstance(repositoryProvider.get(), dataStoreManagerProvider.get(), getCustomerAddressesProvider.get(), resourceProvider.get());
  }

  public static CreateCustomerAddress_Factory create(
      Provider<CustomerRepository> repositoryProvider,
      Provider<DataStoreManager> dataStoreManagerProvider,
      Provider<GetCustomerAddresses> getCustomerAddressesProvider,
      Provider<ResourceProvider> resourceProvider) {
    return new CreateCustomerAddress_Factory(repositoryProvider, dataStoreManagerProvider, getCustomerAddressesProvider, resourceProvider);
  }

  public static CreateCustomerAddress newInstance(CustomerRepository repository,
      DataStoreManager dataStoreManager, GetCustomerAddresses getCustomerAddresses,
      ResourceProvider resourceProvider) {
    return new CreateCustomerAddress(repository, dataStoreManager, getCustomerAddresses, resourceProvider);
  }
}
