/*
 * Wires AccountViewModel into Dagger. The constructor stores providers for the data store, the
 * account repository, the customer-details lookup, the core initializer, the IO dispatcher and
 * resources. get() resolves them and forwards the values to the static newInstance, which calls
 * the AccountViewModel constructor. Wiring code uses create to build this factory from providers,
 * while newInstance serves callers that already hold the concrete objects.
 */
package app.norsanor.sedmanshoesltd.presentation.account;

import app.norsanor.core.ResourceProvider;
import app.norsanor.domain.repository.AccountRepository;
import app.norsanor.domain.repository.DataStoreManager;
import app.norsanor.domain.utils.NorsaNorCoreInitializer;
import app.norsanor.sedmanshoesltd.domain.GetCustomerDetails;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Builds AccountViewModel from six providers and resolves them only inside get().
 * GetCustomerDetails and NorsaNorCoreInitializer are supplied like any other dependency.
 */
public final class AccountViewModel_Factory implements Factory<AccountViewModel> {
  private final Provider<DataStoreManager> dataStoreProvider;

  private final Provider<AccountRepository> repositoryProvider;

  private final Provider<GetCustomerDetails> getCustomerProvider;

  private final Provider<NorsaNorCoreInitializer> norsaNorCoreProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  /**
   * Despite its name, this field holds a Provider of ResourceProvider, so get() calls
   * resourceProvider.get() to obtain the ResourceProvider itself.
   */
  private final Provider<ResourceProvider> resourceProvider;

  public AccountViewModel_Factory(Provider<DataStoreManager> dataStoreProvider,
      Provider<AccountRepository> repositoryProvider,
      Provider<GetCustomerDetails> getCustomerProvider,
      Provider<NorsaNorCoreInitializer> norsaNorCoreProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<ResourceProvider> resourceProvider) {
    this.dataStoreProvider = dataStoreProvider;
    this.repositoryProvider = repositoryProvider;
    this.getCustomerProvider = getCustomerProvider;
    this.norsaNorCoreProvider = norsaNorCoreProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public AccountViewModel get() {
    // The argument order must follow the newInstance parameter list. All six arguments have
    // distinct types, so a mismatch fails to compile rather than sending a value to the wrong
    // parameter.
    return newInstance(dataStoreProvider.get(), repositoryProvider.get(), getCustomerProvider.get(), norsaNorCoreProvider.get(), ioDispatcherProvider.get(), resourceProvider.get());
  }

  /**
   * Returns a new factory on each call; the factory holds no state beyond the six providers.
   */
  public static AccountViewModel_Factory create(Provider<DataStoreManager> dataStoreProvider,
      Provider<AccountRepository> repositoryProvider,
      Provider<GetCustomerDetails> getCustomerProvider,
      Provider<NorsaNorCoreInitializer> norsaNorCoreProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<ResourceProvider> resourceProvider) {
    return new AccountViewModel_Factory(dataStoreProvider, repositoryProvider, getCustomerProvider, norsaNorCoreProvider, ioDispatcherProvider, resourceProvider);
  }

  /**
   * Takes dependencies that are already resolved, so an AccountViewModel can be built without any
   * providers; null arguments are passed through unchecked.
   */
  public static AccountViewModel newInstance(DataStoreManager dataStore,
      AccountRepository repository, GetCustomerDetails getCustomer,
      NorsaNorCoreInitializer norsaNorCore, CoroutineDispatcher ioDispatcher,
      ResourceProvider resourceProvider) {
    return new AccountViewModel(dataStore, repository, getCustomer, norsaNorCore, ioDispatcher, resourceProvider);
  }
}
