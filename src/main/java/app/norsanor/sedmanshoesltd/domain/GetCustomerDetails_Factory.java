/*
 * Builds GetCustomerDetails objects with their constructor from a DataStoreManager, an
 * AccountRepository and a CustomerRepository, each taken from its own provider. The get method
 * asks all three providers on every call and returns a new object each time. newInstance takes
 * ready objects for callers outside the provider path.
 */
package app.norsanor.sedmanshoesltd.domain;

import app.norsanor.domain.repository.AccountRepository;
import app.norsanor.domain.repository.CustomerRepository;
import app.norsanor.domain.repository.DataStoreManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetCustomerDetails_Factory implements Factory<GetCustomerDetails> {
  private final Provider<DataStoreManager> dataStoreManagerProvider;

  /**
   * Holds the AccountRepository source; despite its generic name it is separate from the
   * CustomerRepository provider below.
   */
  private final Provider<AccountRepository> repositoryProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  public GetCustomerDetails_Factory(Provider<DataStoreManager> dataStoreManagerProvider,
      Provider<AccountRepository> repositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider) {
    this.dataStoreManagerProvider = dataStoreManagerProvider;
    this.repositoryProvider = repositoryProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
  }

  @Override
  public GetCustomerDetails get() {
    // Argument order matches the constructor: data store first, then the account repository, then
    // the customer repository.
    return newInstance(dataStoreManagerProvider.get(), repositoryProvider.get(), customerRepositoryProvider.get());
  }

  public static GetCustomerDetails_Factory create(
      Provider<DataStoreManager> dataStoreManagerProvider,
      Provider<AccountRepository> repositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider) {
    return new GetCustomerDetails_Factory(dataStoreManagerProvider, repositoryProvider, customerRepositoryProvider);
  }

  public static GetCustomerDetails newInstance(DataStoreManager dataStoreManager,
      AccountRepository repository, CustomerRepository customerRepository) {
    return new GetCustomerDetails(dataStoreManager, repository, customerRepository);
  }
}
