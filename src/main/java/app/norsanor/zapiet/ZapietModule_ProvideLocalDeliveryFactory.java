/*
 * Dagger factory that builds a LocalDelivery on each get() by taking a ZapietApi from its provider
 * and calling ZapietModule.provideLocalDelivery. It keeps no instance, so any single-instance
 * scoping is applied around it by the component.
 */
package app.norsanor.zapiet;

import app.norsanor.zapiet.delivery.LocalDelivery;
import app.norsanor.zapiet.network.ZapietApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ZapietModule_ProvideLocalDeliveryFactory implements Factory<LocalDelivery> {
  private final Provider<ZapietApi> apiProvider;

  public ZapietModule_ProvideLocalDeliveryFactory(Provider<ZapietApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public LocalDelivery get() {
    return provideLocalDelivery(apiProvider.get());
  }

  public static ZapietModule_ProvideLocalDeliveryFactory create(Provider<ZapietApi> apiProvider) {
    return new ZapietModule_ProvideLocalDeliveryFactory(apiProvider);
  }

  public static LocalDelivery provideLocalDelivery(ZapietApi api) {
    // A null from the module fails here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(ZapietModule.INSTANCE.provideLocalDelivery(api));
  }
}
