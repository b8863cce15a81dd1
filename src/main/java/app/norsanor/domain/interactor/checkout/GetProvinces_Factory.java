/*
 * Creates GetProvinces objects on demand from a CountriesRepository provider. The provider is
 * stored at construction and read inside each get(), which delegates to newInstance.
 */
package app.norsanor.domain.interactor.checkout;

import app.norsanor.domain.repository.CountriesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetProvinces_Factory implements Factory<GetProvinces> {
  private final Provider<CountriesRepository> repositoryProvider;

  public GetProvinces_Factory(Provider<CountriesRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetProvinces get() {
    // Two calls give two GetProvinces objects, which may share one repository if its binding is
    // scoped.
    return newInstance(repositoryProvider.get());
  }

  public static GetProvinces_Factory create(Provider<CountriesRepository> repositoryProvider) {
    return new GetProvinces_Factory(repositoryProvider);
  }

  public static GetProvinces newInstance(CountriesRepository repository) {
    return new GetProvinces(repository);
  }
}
