/*
 * Dagger factory for Pickup: every get() pulls the current ZapietApi from the provider and passes
 * it to ZapietModule.providePickup, caching nothing itself.
 */
package app.norsanor.zapiet;

import app.norsanor.zapiet.pickup.Pickup;
import app.norsanor.zapiet.network.ZapietApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ZapietModule_ProvidePickupFactory implements Factory<Pickup> {
  private final Provider<ZapietApi> apiProvider;

  public ZapietModule_ProvidePickupFactory(Provider<ZapietApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public Pickup get() {
    return providePickup(apiProvider.get());
  }

  public static ZapietModule_ProvidePickupFactory create(Provider<ZapietApi> apiProvider) {
    return new ZapietModule_ProvidePickupFactory(apiProvider);
  }

  public static Pickup providePickup(ZapietApi api) {
    // checkNotNullFromProvides throws NullPointerException at once if the module method returns
    // null.
    return Preconditions.checkNotNullFromProvides(ZapietModule.INSTANCE.providePickup(api));
  }
}
