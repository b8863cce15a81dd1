/*
 * Turns the Retrofit instance into the customer API. get fetches Retrofit from its provider and
 * passes it to NorsaNorModule.provideCustomerApi, which must not return null.
 */
package app.norsanor.data.di;

import app.norsanor.data.api.CustomerApi;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NorsaNorModule_ProvideCustomerApiFactory implements Factory<CustomerApi> {
  private final Provider<Retrofit> retrofitProvider;

  public NorsaNorModule_ProvideCustomerApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CustomerApi get() {
    // Retrofit is resolved per call, so building this factory does not build Retrofit.
    return provideCustomerApi(retrofitProvider.get());
  }

  public static NorsaNorModule_ProvideCustomerApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new NorsaNorModule_ProvideCustomerApiFactory(retrofitProvider);
  }

  public static CustomerApi provideCustomerApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NorsaNorModule.INSTANCE.provideCustomerApi(retrofit));
  }
}
