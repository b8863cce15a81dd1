/*
 * Builds OneSignalApi from an OkHttpClient. Unlike the client and customer APIs in this package,
 * it takes the HTTP client directly rather than a Retrofit instance.
 */
package app.norsanor.data.di;

import app.norsanor.data.api.OneSignalApi;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NorsaNorModule_ProvideOneSignalApiFactory implements Factory<OneSignalApi> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public NorsaNorModule_ProvideOneSignalApiFactory(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public OneSignalApi get() {
    // The client is resolved only when get runs.
    return provideOneSignalApi(okHttpClientProvider.get());
  }

  public static NorsaNorModule_ProvideOneSignalApiFactory create(Provider<OkHttpClient> okHttpClientProvider) {
    return new NorsaNorModule_ProvideOneSignalApiFactory(okHttpClientProvider);
  }

  public static OneSignalApi provideOneSignalApi(OkHttpClient okHttpClient) {
    // A null from NorsaNorModule.provideOneSignalApi throws instead of reaching callers.
    return Preconditions.checkNotNullFromProvides(NorsaNorModule.INSTANCE.provideOneSignalApi(okHttpClient));
  }
}
