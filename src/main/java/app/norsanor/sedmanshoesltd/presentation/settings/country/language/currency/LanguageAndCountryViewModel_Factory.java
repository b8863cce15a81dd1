/*
 * Creates LanguageAndCountryViewModel objects from four Providers, one per constructor argument.
 * The providers are fixed at construction, either directly or through create(). Each get()
 * resolves all four in the order repository, countries repository, data store manager and IO
 * dispatcher, then passes them to newInstance, which calls the view model constructor. No instance
 * is kept, so repeated get() calls return distinct view models.
 */
package app.norsanor.sedmanshoesltd.presentation.settings.country.language.currency;

import app.norsanor.domain.repository.CountriesRepository;
import app.norsanor.domain.repository.DataStoreManager;
import app.norsanor.domain.repository.ShopifyRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class LanguageAndCountryViewModel_Factory implements Factory<LanguageAndCountryViewModel> {
  private final Provider<ShopifyRepository> repositoryProvider;

  private final Provider<CountriesRepository> countriesRepositoryProvider;

  private final Provider<DataStoreManager> dataStoreManagerProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public LanguageAndCountryViewModel_Factory(Provider<ShopifyRepository> repositoryProvider,
      Provider<CountriesRepository> countriesRepositoryProvider,
      Provider<DataStoreManager> dataStoreManagerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.repositoryProvider = repositoryProvider;
    this.countriesRepositoryProvider = countriesRepositoryProvider;
    this.dataStoreManagerProvider = dataStoreManagerProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public LanguageAndCountryViewModel get() {
    // A failure in any provider's get() propagates, and no view model is built. By then, the
    // providers to its left have already been asked for their values.
    return newInstance(repositoryProvider.get(), countriesRepositoryProvider.get(), dataStoreManagerProvider.get(), ioDispatcherProvider.get());
  }

  public static LanguageAndCountryViewModel_Factory create(
      Provider<ShopifyRepository> repositoryProvider,
      Provider<CountriesRepository> countriesRepositoryProvider,
      Provider<DataStoreManager> dataStoreManagerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new LanguageAndCountryViewModel_Factory(repositoryProvider, countriesRepositoryProvider, dataStoreManagerProvider, ioDispatcherProvider);
  }

  /**
   * Takes ready instances and skips the providers entirely. The argument order has to match the
   * LanguageAndCountryViewModel constructor, since two of the types differ only by role.
   */
  public static LanguageAndCountryViewModel newInstance(ShopifyRepository repository,
      CountriesRepository countriesRepository, DataStoreManager dataStoreManager,
      CoroutineDispatcher ioDispatcher) {
    return new LanguageAndCountryViewModel(repository, countriesRepository, dataStoreManager, ioDispatcher);
  }
}
