/*
 * Builds the Retrofit instance from a Context and an OkHttpClient. Both are resolved from their
 * providers inside get and passed, context first, to NorsaNorModule.provideRetrofit.
 */
package app.norsanor.data.di;

import android.content.Context;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NorsaNorModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public NorsaNorModule_ProvideRetrofitFactory(Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.contextProvider = contextProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    // Each call asks both providers and the module again, so a single shared Retrofit depends on
    // the component caching this binding.
    return provideRetrofit(contextProvider.get(), okHttpClientProvider.get());
  }

  public static NorsaNorModule_ProvideRetrofitFactory create(Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new NorsaNorModule_ProvideRetrofitFactory(contextProvider, okHttpClientProvider);
  }

  public static Retrofit provideRetrofit(Context context, OkHttpClient okHttpClient) {
    // Throws when the module returns null.
    return Preconditions.checkNotNullFromProvides(NorsaNorModule.INSTANCE.provideRetrofit(context, okHttpClient));
  }
}
