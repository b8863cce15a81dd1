/*
 * Creates SignInViewModel for Dagger from seven providers, one per constructor argument: email
 * validation, a data store, the account, customer and analytics repositories, an IO dispatcher and
 * a resource provider. get() resolves every provider on each call and passes the values to
 * newInstance, which calls the constructor, so each call returns a separate view model. create()
 * builds the factory from providers, while newInstance can be called directly with resolved
 * objects.
 */
package app.norsanor.sedmanshoesltd.presentation.account.signin;

import app.norsanor.core.ResourceProvider;
import app.norsanor.domain.repository.AccountRepository;
import app.norsanor.domain.repository.AnalyticsRepository;
import app.norsanor.domain.repository.CustomerRepository;
import app.norsanor.domain.repository.DataStoreManager;
import app.norsanor.sedmanshoesltd.domain.ValidateEmail;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class SignInViewModel_Factory implements Factory<SignInViewModel> {
  private final Provider<ValidateEmail> validateEmailProvider;

  private final Provider<DataStoreManager> dataStoreProvider;

  /**
   * Supplies the AccountRepository, which is separate from the CustomerRepository provider below.
   * The view model receives the two as separate arguments.
   */
  private final Provider<AccountRepository> repositoryProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  /**
   * Its value reaches newInstance as analyticsRepository, the fifth argument.
   */
  private final Provider<AnalyticsRepository> analyticsModuleProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<ResourceProvider> resourceProvider;

  public SignInViewModel_Factory(Provider<ValidateEmail> validateEmailProvider,
      Provider<DataStoreManager> dataStoreProvider, Provider<AccountRepository> repositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<AnalyticsRepository> analyticsModuleProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<ResourceProvider> resourceProvider) {
    this.validateEmailProvider = validateEmailProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.repositoryProvider = repositoryProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.analyticsModuleProvider = analyticsModuleProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public SignInViewModel get() {
    // The order of these seven values must match newInstance's parameter list, which in turn
    // matches the SignInViewModel constructor.
    return newInstance(validateEmailProvider.get(), dataStoreProvider.get(), repositoryProvider.get(), customerRepositoryProvider.get(), analyticsModuleProvider.get(), ioDispatcherProvider.get(), resourceProvider.get());
  }

  public static SignInViewModel_Factory create(Provider<ValidateEmail> validateEmailProvider,
      Provider<DataStoreManager> dataStoreProvider, Provider<AccountRepository> repositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<AnalyticsRepository> analyticsModuleProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<ResourceProvider> resourceProvider) {
    return new SignInViewModel_Factory(validateEmailProvider, dataStoreProvider, repositoryProvider, customerRepositoryProvider, analyticsModuleProvider, ioDispatcherProvider, resourceProvider);
  }

  /**
   * Takes resolved objects rather than providers, so code outside the Dagger graph can build the
   * view model directly.
   */
  public static SignInViewModel newInstance(ValidateEmail validateEmail,
      DataStoreManager dataStoreManager, AccountRepository accountRepository,
      CustomerRepository customerRepository, AnalyticsRepository analyticsRepository,
      CoroutineDispatcher ioDispatcher, ResourceProvider resourceProvider) {
    return new SignInViewModel(validateEmail, dataStoreManager, accountRepository, customerRepository, analyticsRepository, ioDispatcher, resourceProvider);
  }
}
