/*
 * Turns the Retrofit instance into the client API. get fetches Retrofit from its provider and
 * passes it to NorsaNorModule.provideClientApi, whose result must not be null.
 */
package app.norsanor.data.di;

import app.norsanor.data.api.ClientApi;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NorsaNorModule_ProvideClientApiFactory implements Factory<ClientApi> {
  private final Provider<Retrofit> retrofitProvider;

  public NorsaNorModule_ProvideClientApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ClientApi get() {
    // Retrofit is resolved on each call rather than held, so the factory can exist before any
    // Retrofit instance is built.
    return provideClientApi(retrofitProvider.get());
  }

  public static NorsaNorModule_ProvideClientApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new NorsaNorModule_ProvideClientApiFactory(retrofitProvider);
  }

  public static ClientApi provideClientApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NorsaNorModule.INSTANCE.provideClientApi(retrofit));
  }
}
