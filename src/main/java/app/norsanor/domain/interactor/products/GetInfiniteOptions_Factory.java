package app.norsanor.domain.interactor.products;

import app.norsanor.domain.utils.NorsaNorCoreInitializer;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new GetInfiniteOptions on every get() call. Whether the NorsaNorCoreInitializer is
 * shared depends only on the provider passed in.
 */
public final class GetInfiniteOptions_Factory implements Factory<GetInfiniteOptions> {
  private final Provider<NorsaNorCoreInitializer> norsaNorCoreProvider;

  public GetInfiniteOptions_Factory(Provider<NorsaNorCoreInitializer> norsaNorCoreProvider) {
    this.norsaNorCoreProvider = norsaNorCoreProvider;
  }

  @Override
  public GetInfiniteOptions get() {
    return newInstance(norsaNorCoreProvider.get());
  }

  public static GetInfiniteOptions_Factory create(
      Provider<NorsaNorCoreInitializer> norsaNorCoreProvider) {
    return new GetInfiniteOptions_Factory(norsaNorCoreProvider);
  }

  /**
   * Lets callers that already hold the initializer build the interactor without a provider.
   */
  public static GetInfiniteOptions newInstance(NorsaNorCoreInitializer norsaNorCore) {
    return new GetInfiniteOptions(norsaNorCore);
  }
}
