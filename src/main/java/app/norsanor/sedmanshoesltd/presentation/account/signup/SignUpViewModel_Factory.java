/*
 * Builds a SignUpViewModel from eight dependencies, each held as a javax.inject Provider instead
 * of as a ready instance. Dagger calls create once to wrap the providers. Each later call to get
 * asks every provider for a value and hands the values, in constructor order, to newInstance,
 * which runs the SignUpViewModel constructor. The factory keeps no view model or dependency of its
 * own, so whether two get calls share a repository or dispatcher depends on how the providers are
 * bound.
 */
package app.norsanor.sedmanshoesltd.presentation.account.signup;

import app.norsanor.core.ResourceProvider;
import app.norsanor.domain.repository.AnalyticsRepository;
import app.norsanor.domain.repository.CustomerRepository;
import app.norsanor.sedmanshoesltd.domain.ValidateConfirmPassword;
import app.norsanor.sedmanshoesltd.domain.ValidateEmail;
import app.norsanor.sedmanshoesltd.domain.ValidateName;
import app.norsanor.sedmanshoesltd.domain.ValidatePassword;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Dagger's Factory extends Provider, so this class can stand wherever a Provider<SignUpViewModel>
 * is expected.
 */
public final class SignUpViewModel_Factory implements Factory<SignUpViewModel> {
  /**
   * Every field is set once in the constructor and never reassigned; the providers are the
   * factory's only state.
   */
  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<ValidateEmail> validateEmailProvider;

  private final Provider<ValidateName> validateNameProvider;

  private final Provider<ValidatePassword> validatePasswordProvider;

  private final Provider<ValidateConfirmPassword> validateConfirmPasswordProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public SignUpViewModel_Factory(Provider<ResourceProvider> resourceProvider,
      Provider<ValidateEmail> validateEmailProvider,
      Provider<ValidateName> validateNameProvider,
      Provider<ValidatePassword> validatePasswordProvider,
      Provider<ValidateConfirmPassword> validateConfirmPasswordProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.resourceProvider = resourceProvider;
    this.validateEmailProvider = validateEmailProvider;
    this.validateNameProvider = validateNameProvider;
    this.validatePasswordProvider = validatePasswordProvider;
    this.validateConfirmPasswordProvider = validateConfirmPasswordProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public SignUpViewModel get() {
    // Java evaluates arguments left to right, so the providers are queried in field order, and one
    // that throws stops construction before later ones run. Each parameter has a distinct type, so
    // a reordered argument here fails to compile instead of passing the wrong object.
    return newInstance(resourceProvider.get(), validateEmailProvider.get(), validateNameProvider.get(), validatePasswordProvider.get(), validateConfirmPasswordProvider.get(), customerRepositoryProvider.get(), analyticsRepositoryProvider.get(), ioDispatcherProvider.get());
  }

  /**
   * Does the same as the constructor, with no checks or caching, so two calls give two independent
   * factories.
   */
  public static SignUpViewModel_Factory create(Provider<ResourceProvider> resourceProvider,
      Provider<ValidateEmail> validateEmailProvider, Provider<ValidateName> validateNameProvider,
      Provider<ValidatePassword> validatePasswordProvider,
      Provider<ValidateConfirmPassword> validateConfirmPasswordProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new SignUpViewModel_Factory(resourceProvider, validateEmailProvider, validateNameProvider, validatePasswordProvider, validateConfirmPasswordProvider, customerRepositoryProvider, analyticsRepositoryProvider, ioDispatcherProvider);
  }

  /**
   * Builds the view model straight from ready instances without any providers, so callers that
   * already hold the objects can construct it directly.
   */
  public static SignUpViewModel newInstance(ResourceProvider resourceProvider,
      ValidateEmail validateEmail, ValidateName validateName, ValidatePassword validatePassword,
      ValidateConfirmPassword validateConfirmPassword, CustomerRepository customerRepository,
      AnalyticsRepository analyticsRepository, CoroutineDispatcher ioDispatcher) {
    return new SignUpViewModel(resourceProvider, validateEmail, validateName, validatePassword, validateConfirmPassword, customerRepository, analyticsRepository, ioDispatcher);
  }
}
