/*
 * Builds GetRewards objects with their constructor from a NorsaNorCoreInitializer and a
 * ResourceProvider, each taken from its own provider.
 */
package app.norsanor.sedmanshoesltd.domain;

import app.norsanor.core.ResourceProvider;
import app.norsanor.domain.utils.NorsaNorCoreInitializer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetRewards_Factory implements Factory<GetRewards> {
  private final Provider<NorsaNorCoreInitializer> norsaNorCoreProvider;

  private final Provider<ResourceProvider> resourceProvider;

  public GetRewards_Factory(Provider<NorsaNorCoreInitializer> norsaNorCoreProvider,
      Provider<ResourceProvider> resourceProvider) {
    this.norsaNorCoreProvider = norsaNorCoreProvider;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public GetRewards get() {
    // Both providers are queried on every call, so each new GetRewards receives whatever instances
    // those providers return at that moment.
    return newInstance(norsaNorCoreProvider.get(), resourceProvider.get());
  }

  public static GetRewards_Factory create(Provider<NorsaNorCoreInitializer> norsaNorCoreProvider,
      Provider<ResourceProvider> resourceProvider) {
    return new GetRewards_Factory(norsaNorCoreProvider, resourceProvider);
  }

  /**
   * No null check: a null argument goes straight to the constructor.
   */
  public static GetRewards newInstance(NorsaNorCoreInitializer norsaNorCore,
      ResourceProvider resourceProvider) {
    return new GetRewards(norsaNorCore, resourceProvider);
  }
}
