/*
 * Supplies GetCustomerAddresses objects from a CustomerRepository provider and a DataStoreManager
 * provider. Unlike the other address interactors in this package, it needs no ResourceProvider and
 * no other interactor. That places it at the bottom of their dependency chain, since the create,
 * delete, update and default-address factories each take a provider of GetCustomerAddresses.
 */
package app.norsanor.domain.interactor.customer;

import app.norsanor.domain.repository.CustomerRepository;
import app.norsanor.domain.repository.DataStoreManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetCustomerAddresses_Factory implements Factory<GetCustomerAddresses> {
  private final Provider<CustomerRepository> repositoryProvider;

  private final Provider<DataStoreManager> dataStoreManagerProvider;

  public GetCustomerAddresses_Factory(Provider<CustomerRepository> repositoryProvider,
      Provider<DataStoreManager> dataStoreManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.dataStoreManagerProvider = dataStoreManagerProvider;
  }

  @Override
  public GetCustomerAddresses get() {
    // Resolves the repository before the data store manager, which matches the constructor's
    // parameter order.
    return newInstance(repositoryProvider.get(), dataStoreManagerProvider.get());
  }

  public static GetCustomerAddresses_Factory create(
      Provider<CustomerRepository> repositoryProvider,
      Provider<DataStoreManager> dataStoreManagerProvider) {
    return new GetCustomerAddresses_Factory(repositoryProvider, dataStoreManagerProvider);
  }

  public static GetCustomerAddresses newInstance(CustomerRepository repository,
      DataStoreManager dataStoreManager) {
    return new GetCustomerAddresses(repository, dataStoreManager);
  }
}
