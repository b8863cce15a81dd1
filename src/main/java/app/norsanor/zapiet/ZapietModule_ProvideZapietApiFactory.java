/*
 * Dagger factory for ZapietApi; it has no inputs, so one shared stateless instance serves every
 * caller.
 */
package app.norsanor.zapiet;

import app.norsanor.zapiet.network.ZapietApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ZapietModule_ProvideZapietApiFactory implements Factory<ZapietApi> {
  @Override
  public ZapietApi get() {
    // Each call builds a new Retrofit client.
    return provideZapietApi();
  }

  public static ZapietModule_ProvideZapietApiFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ZapietApi provideZapietApi() {
    return Preconditions.checkNotNullFromProvides(ZapietModule.INSTANCE.provideZapietApi());
  }

  /**
   * Holder class: the JVM creates INSTANCE only when create() first touches it.
   */
  private static final class InstanceHolder {
    private static final ZapietModule_ProvideZapietApiFactory INSTANCE = new ZapietModule_ProvideZapietApiFactory();
  }
}
