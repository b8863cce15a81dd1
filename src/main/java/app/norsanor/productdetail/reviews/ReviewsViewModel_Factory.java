/*
 * Builds ReviewsViewModel instances for Dagger. The factory keeps one provider for each
 * constructor dependency. Each get() call pulls a value from every provider and passes them to
 * newInstance, which calls the constructor. create() only wraps the providers, so no dependency is
 * resolved until get() runs.
 */
package app.norsanor.productdetail.reviews;

import androidx.lifecycle.SavedStateHandle;

import app.norsanor.domain.utils.NorsaNorCoreInitializer;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class ReviewsViewModel_Factory implements Factory<ReviewsViewModel> {
  private final Provider<NorsaNorCoreInitializer> norsaNorCoreProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public ReviewsViewModel_Factory(Provider<NorsaNorCoreInitializer> norsaNorCoreProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.norsaNorCoreProvider = norsaNorCoreProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public ReviewsViewModel get() {
    // Every call asks all three providers again, so whether separate view models share a
    // dependency depends on each provider's own scoping, not on this factory.
    return newInstance(norsaNorCoreProvider.get(), savedStateHandleProvider.get(), ioDispatcherProvider.get());
  }

  public static ReviewsViewModel_Factory create(
      Provider<NorsaNorCoreInitializer> norsaNorCoreProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    // Provider order must match the constructor's parameter order, because the fields are passed
    // to newInstance in that fixed order.
    return new ReviewsViewModel_Factory(norsaNorCoreProvider, savedStateHandleProvider, ioDispatcherProvider);
  }

  // Builds the view model directly from ready dependencies, bypassing the providers; parameters go
  // in the order norsaNorCore, savedStateHandle, ioDispatcher, as the constructor takes them.
  public static ReviewsViewModel newInstance(NorsaNorCoreInitializer norsaNorCore,
      SavedStateHandle savedStateHandle, CoroutineDispatcher ioDispatcher) {
    return new ReviewsViewModel(norsaNorCore, savedStateHandle, ioDispatcher);
  }
}
