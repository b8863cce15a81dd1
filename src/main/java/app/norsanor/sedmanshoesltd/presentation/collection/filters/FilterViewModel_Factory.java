/*
 * Supplies FilterViewModel instances from five providers: a collection-filters lookup, a filters
 * use case, a SavedStateHandle, a DataStoreManager and an I/O dispatcher. create wraps the
 * providers, and get pulls one value from each in constructor order and passes them to
 * newInstance, which calls the constructor. Each parameter has a distinct type, so reordering one
 * argument list shows up as a compile error instead of a silent mix-up.
 */
package app.norsanor.sedmanshoesltd.presentation.collection.filters;

import androidx.lifecycle.SavedStateHandle;

import app.norsanor.domain.repository.DataStoreManager;
import app.norsanor.sedmanshoesltd.domain.FiltersUseCase;
import app.norsanor.sedmanshoesltd.domain.GetCollectionFilters;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class FilterViewModel_Factory implements Factory<FilterViewModel> {
  private final Provider<GetCollectionFilters> getCollectionFiltersProvider;

  private final Provider<FiltersUseCase> filtersUseCaseProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<DataStoreManager> dataStoreManagerProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public FilterViewModel_Factory(Provider<GetCollectionFilters> getCollectionFiltersProvider,
      Provider<FiltersUseCase> filtersUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<DataStoreManager> dataStoreManagerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.getCollectionFiltersProvider = getCollectionFiltersProvider;
    this.filtersUseCaseProvider = filtersUseCaseProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.dataStoreManagerProvider = dataStoreManagerProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public FilterViewModel get() {
    // Each call queries every provider again, left to right, so a provider that throws stops
    // construction before the later ones are asked.
    return newInstance(getCollectionFiltersProvider.get(), filtersUseCaseProvider.get(), savedStateHandleProvider.get(), dataStoreManagerProvider.get(), ioDispatcherProvider.get());
  }

  public static FilterViewModel_Factory create(
      Provider<GetCollectionFilters> getCollectionFiltersProvider,
      Provider<FiltersUseCase> filtersUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<DataStoreManager> dataStoreManagerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new FilterViewModel_Factory(getCollectionFiltersProvider, filtersUseCaseProvider, savedStateHandleProvider, dataStoreManagerProvider, ioDispatcherProvider);
  }

  /**
   * Constructs the view model directly from ready instances, without providers.
   */
  public static FilterViewModel newInstance(GetCollectionFilters getCollectionFilters,
      FiltersUseCase filtersUseCase, SavedStateHandle savedStateHandle,
      DataStoreManager dataStoreManager, CoroutineDispatcher ioDispatcher) {
    return new FilterViewModel(getCollectionFilters, filtersUseCase, savedStateHandle, dataStoreManager, ioDispatcher);
  }
}
