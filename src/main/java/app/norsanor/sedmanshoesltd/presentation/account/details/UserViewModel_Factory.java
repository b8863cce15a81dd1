/*
 * Builds UserViewModel for Dagger from eight providers: resources, three validators for email,
 * name and phone, the account and customer repositories, the data store and an IO dispatcher. The
 * constructor and create only store the providers. get() resolves all eight in one pass and hands
 * them to the static newInstance, which calls the UserViewModel constructor.
 */
package app.norsanor.sedmanshoesltd.presentation.account.details;

import app.norsanor.core.ResourceProvider;
import app.norsanor.domain.repository.AccountRepository;
import app.norsanor.domain.repository.CustomerRepository;
import app.norsanor.domain.repository.DataStoreManager;
import app.norsanor.sedmanshoesltd.domain.ValidateEmail;
import app.norsanor.sedmanshoesltd.domain.ValidateName;
import app.norsanor.sedmanshoesltd.domain.ValidatePhone;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class UserViewModel_Factory implements Factory<UserViewModel> {
  private final Provider<ResourceProvider> resourceProvider;

  /**
   * This is the first of three validator providers, and get() resolves each of them separately on
   * every call.
   */
  private final Provider<ValidateEmail> validateEmailProvider;

  private final Provider<ValidateName> validateNameProvider;

  private final Provider<ValidatePhone> validatePhoneProvider;

  /**
   * Named repositoryProvider but typed AccountRepository, and kept apart from
   * customerRepositoryProvider, which yields CustomerRepository.
   */
  private final Provider<AccountRepository> repositoryProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<DataStoreManager> dataStoreManagerProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public UserViewModel_Factory(Provider<ResourceProvider> resourceProvider,
      Provider<ValidateEmail> validateEmailProvider,
      Provider<ValidateName> validateNameProvider, Provider<ValidatePhone> validatePhoneProvider,
      Provider<AccountRepository> repositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<DataStoreManager> dataStoreManagerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.resourceProvider = resourceProvider;
    this.validateEmailProvider = validateEmailProvider;
    this.validateNameProvider = validateNameProvider;
    this.validatePhoneProvider = validatePhoneProvider;
    this.repositoryProvider = repositoryProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.dataStoreManagerProvider = dataStoreManagerProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public UserViewModel get() {
    // All eight arguments have distinct types, so an order that differs from newInstance fails to
    // compile. Any provider that throws stops the call before the UserViewModel constructor runs.
    return newInstance(resourceProvider.get(), validateEmailProvider.get(), validateNameProvider.get(), validatePhoneProvider.get(), repositoryProvider.get(), customerRepositoryProvider.get(), dataStoreManagerProvider.get(), ioDispatcherProvider.get());
  }

  /**
   * The parameter order mirrors the constructor, and the providers are passed through unchanged.
   */
  public static UserViewModel_Factory create(Provider<ResourceProvider> resourceProvider,
      Provider<ValidateEmail> validateEmailProvider,
      Provider<ValidateName> validateNameProvider, Provider<ValidatePhone> validatePhoneProvider,
      Provider<AccountRepository> repositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<DataStoreManager> dataStoreManagerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new UserViewModel_Factory(resourceProvider, validateEmailProvider, validateNameProvider, validatePhoneProvider, repositoryProvider, customerRepositoryProvider, dataStoreManagerProvider, ioDispatcherProvider);
  }

  /**
   * Static builder for callers that already hold the concrete dependencies. It does no checks, so
   * null arguments reach the UserViewModel constructor as they are.
   */
  public static UserViewModel newInstance(ResourceProvider resourceProvider,
      ValidateEmail validateEmail, ValidateName validateName, ValidatePhone validatePhone,
      AccountRepository repository, CustomerRepository customerRepository,
      DataStoreManager dataStoreManager, CoroutineDispatcher ioDispatcher) {
    return new UserViewModel(resourceProvider, validateEmail, validateName, validatePhone, repository, customerRepository, dataStoreManager, ioDispatcher);
  }
}
