/*
 * Builds GetCountries objects for Dagger from a single CountriesRepository provider, which is
 * resolved once per get() call and passed to newInstance. Nothing else is stored or cached.
 */
package app.norsanor.domain.interactor.checkout;

import app.norsanor.domain.repository.CountriesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetCountries_Factory implements Factory<GetCountries> {
  private final Provider<CountriesRepository> repositoryProvider;

  public GetCountries_Factory(Provider<CountriesRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetCountries get() {
    // With only one dependency, the repository binding alone decides whether created instances
    // share a repository.
    return newInstance(repositoryProvider.get());
  }

  public static GetCountries_Factory create(Provider<CountriesRepository> repositoryProvider) {
    return new GetCountries_Factory(repositoryProvider);
  }

  public static GetCountries newInstance(CountriesRepository repository) {
    return new GetCountries(repository);
  }
}
