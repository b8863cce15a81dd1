/*
 * Builds RedeemReward objects with their constructor from the same pair of dependencies GetRewards
 * uses, a NorsaNorCoreInitializer and a ResourceProvider, each from its own provider.
 */
package app.norsanor.sedmanshoesltd.domain;

import app.norsanor.core.ResourceProvider;
import app.norsanor.domain.utils.NorsaNorCoreInitializer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RedeemReward_Factory implements Factory<RedeemReward> {
  private final Provider<NorsaNorCoreInitializer> norsaNorCoreProvider;

  private final Provider<ResourceProvider> resourceProvider;

  public RedeemReward_Factory(Provider<NorsaNorCoreInitializer> norsaNorCoreProvider,
      Provider<ResourceProvider> resourceProvider) {
    this.norsaNorCoreProvider = norsaNorCoreProvider;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public RedeemReward get() {
    // Each call asks both providers and returns a fresh RedeemReward, so this factory shares no
    // instance between calls.
    return newInstance(norsaNorCoreProvider.get(), resourceProvider.get());
  }

  /**
   * create returns a new factory on each call, unlike the single-instance factories that take no
   * providers.
   */
  public static RedeemReward_Factory create(Provider<NorsaNorCoreInitializer> norsaNorCoreProvider,
      Provider<ResourceProvider> resourceProvider) {
    return new RedeemReward_Factory(norsaNorCoreProvider, resourceProvider);
  }

  public static RedeemReward newInstance(NorsaNorCoreInitializer norsaNorCore,
      ResourceProvider resourceProvider) {
    return new RedeemReward(norsaNorCore, resourceProvider);
  }
}
