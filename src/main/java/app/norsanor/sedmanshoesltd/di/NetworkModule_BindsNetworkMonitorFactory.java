/*
 * Supplies NetworkMonitor objects by asking a provider for an Android Context and passing it to
 * the bindsNetworkMonitor method on NetworkModule.INSTANCE.
 */
package app.norsanor.sedmanshoesltd.di;

import android.content.Context;

import app.norsanor.sedmanshoesltd.util.NetworkMonitor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_BindsNetworkMonitorFactory implements Factory<NetworkMonitor> {
  private final Provider<Context> contextProvider;

  public NetworkModule_BindsNetworkMonitorFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkMonitor get() {
    // The Context is fetched per call, so the factory keeps a reference only to the provider,
    // never to a Context itself.
    return bindsNetworkMonitor(contextProvider.get());
  }

  public static NetworkModule_BindsNetworkMonitorFactory create(
      Provider<Context> contextProvider) {
    return new NetworkModule_BindsNetworkMonitorFactory(contextProvider);
  }

  public static NetworkMonitor bindsNetworkMonitor(Context context) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.bindsNetworkMonitor(context));
  }
}
