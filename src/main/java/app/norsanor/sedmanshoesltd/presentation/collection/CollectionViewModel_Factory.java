/*
 * Produces CollectionViewModel instances from eight providers, including a SavedStateHandle
 * provider and two CoroutineDispatcher providers. create wraps the providers once. Every get call
 * draws one value from each provider and passes them to newInstance, which calls the view model
 * constructor with the same argument order. Besides the providers the factory keeps no state, so
 * any sharing of instances between calls comes from the providers' own bindings.
 */
package app.norsanor.sedmanshoesltd.presentation.collection;

import androidx.lifecycle.SavedStateHandle;

import app.norsanor.domain.interactor.wishlist.ToggleWishlist;
import app.norsanor.domain.repository.SavedProductsRepository;
import app.norsanor.domain.utils.NorsaNorCoreInitializer;
import app.norsanor.sedmanshoesltd.domain.FiltersUseCase;
import app.norsanor.sedmanshoesltd.domain.GetCollectionProducts;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class CollectionViewModel_Factory implements Factory<CollectionViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<SavedProductsRepository> savedProductsRepositoryProvider;

  private final Provider<GetCollectionProducts> getCollectionProductsProvider;

  private final Provider<FiltersUseCase> filtersUseCaseProvider;

  private final Provider<ToggleWishlist> toggleWishlistProvider;

  private final Provider<NorsaNorCoreInitializer> norsaNorCoreProvider;

  /**
   * This provider has the same type as defaultDispatcherProvider, so the two are told apart only
   * by their position in the constructor, create and newInstance.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  /**
   * Must stay right after ioDispatcherProvider in every argument list. Both are
   * Provider<CoroutineDispatcher>, so swapping them still compiles but gives the view model the
   * wrong dispatcher for each role.
   */
  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  public CollectionViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SavedProductsRepository> savedProductsRepositoryProvider,
      Provider<GetCollectionProducts> getCollectionProductsProvider,
      Provider<FiltersUseCase> filtersUseCaseProvider,
      Provider<ToggleWishlist> toggleWishlistProvider,
      Provider<NorsaNorCoreInitializer> norsaNorCoreProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.savedProductsRepositoryProvider = savedProductsRepositoryProvider;
    this.getCollectionProductsProvider = getCollectionProductsProvider;
    this.filtersUseCaseProvider = filtersUseCaseProvider;
    this.toggleWishlistProvider = toggleWishlistProvider;
    this.norsaNorCoreProvider = norsaNorCoreProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
  }

  @Override
  public CollectionViewModel get() {
    // Arguments are evaluated left to right, so the saved-state handle is requested first and the
    // default dispatcher last. If any provider throws, no view model is built.
    return newInstance(savedStateHandleProvider.get(), savedProductsRepositoryProvider.get(), getCollectionProductsProvider.get(), filtersUseCaseProvider.get(), toggleWishlistProvider.get(), norsaNorCoreProvider.get(), ioDispatcherProvider.get(), defaultDispatcherProvider.get());
  }

  /**
   * Does the same as the constructor; the two dispatcher providers must be passed in
   * I/O-then-default order, since the types cannot catch a swap.
   */
  public static CollectionViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SavedProductsRepository> savedProductsRepositoryProvider,
      Provider<GetCollectionProducts> getCollectionProductsProvider,
      Provider<FiltersUseCase> filtersUseCaseProvider,
      Provider<ToggleWishlist> toggleWishlistProvider,
      Provider<NorsaNorCoreInitializer> norsaNorCoreProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    return new CollectionViewModel_Factory(savedStateHandleProvider, savedProductsRepositoryProvider, getCollectionProductsProvider, filtersUseCaseProvider, toggleWishlistProvider, norsaNorCoreProvider, ioDispatcherProvider, defaultDispatcherProvider);
  }

  /**
   * Constructs the view model directly from ready instances; the last two parameters follow the
   * same rule, with the I/O dispatcher before the default one.
   */
  public static CollectionViewModel newInstance(SavedStateHandle savedStateHandle,
      SavedProductsRepository savedProductsRepository,
      GetCollectionProducts getCollectionProducts, FiltersUseCase filtersUseCase,
      ToggleWishlist toggleWishlist, NorsaNorCoreInitializer norsaNorCoreInitializer,
      CoroutineDispatcher ioDispatcher, CoroutineDispatcher defaultDispatcher) {
    return new CollectionViewModel(savedStateHandle, savedProductsRepository, getCollectionProducts, filtersUseCase, toggleWishlist, norsaNorCoreInitializer, ioDispatcher, defaultDispatcher);
  }
}
