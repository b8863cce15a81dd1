/*
 * Dagger factory for Shipping that wires the ZapietApi provider to ZapietModule.provideShipping;
 * the static provideShipping lets generated code call the module directly without a factory
 * instance.
 */
package app.norsanor.zapiet;

import app.norsanor.zapiet.shipping.Shipping;
import app.norsanor.zapiet.network.ZapietApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ZapietModule_ProvideShippingFactory implements Factory<Shipping> {
  private final Provider<ZapietApi> apiProvider;

  public ZapietModule_ProvideShippingFactory(Provider<ZapietApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public Shipping get() {
    // No instance is cached; each call builds a new Shipping from a freshly provided ZapietApi.
    return provideShipping(apiProvider.get());
  }

  public static ZapietModule_ProvideShippingFactory create(Provider<ZapietApi> apiProvider) {
    return new ZapietModule_ProvideShippingFactory(apiProvider);
  }

  public static Shipping provideShipping(ZapietApi api) {
    return Preconditions.checkNotNullFromProvides(ZapietModule.INSTANCE.provideShipping(api));
  }
}
