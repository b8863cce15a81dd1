/*
 * Builds the countries repository from a Context. get resolves the context from its provider and
 * passes it to NorsaNorModule.provideCountriesRepository.
 */
package app.norsanor.data.di;

import android.content.Context;

import app.norsanor.domain.repository.CountriesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NorsaNorModule_ProvideCountriesRepositoryFactory implements Factory<CountriesRepository> {
  private final Provider<Context> contextProvider;

  public NorsaNorModule_ProvideCountriesRepositoryFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CountriesRepository get() {
    // The context is resolved on each call, not when the factory is created.
    return provideCountriesRepository(contextProvider.get());
  }

  public static NorsaNorModule_ProvideCountriesRepositoryFactory create(Provider<Context> contextProvider) {
    return new NorsaNorModule_ProvideCountriesRepositoryFactory(contextProvider);
  }

  public static CountriesRepository provideCountriesRepository(Context context) {
    // Throws if the module returns null.
    return Preconditions.checkNotNullFromProvides(NorsaNorModule.INSTANCE.provideCountriesRepository(context));
  }
}
