/*
 * Supplies GetPhoneExtension instances to Dagger from one CountriesRepository provider, the same
 * single input used by GetCountries_Factory and GetProvinces_Factory. get() reads the provider and
 * hands the repository to newInstance.
 */
package app.norsanor.domain.interactor.checkout;

import app.norsanor.domain.repository.CountriesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetPhoneExtension_Factory implements Factory<GetPhoneExtension> {
  private final Provider<CountriesRepository> repositoryProvider;

  public GetPhoneExtension_Factory(Provider<CountriesRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetPhoneExtension get() {
    return newInstance(repositoryProvider.get());
  }

  public static GetPhoneExtension_Factory create(
      Provider<CountriesRepository> repositoryProvider) {
    return new GetPhoneExtension_Factory(repositoryProvider);
  }

  /**
   * This is the direct construction path for callers that already hold a repository.
   */
  public static GetPhoneExtension newInstance(CountriesRepository repository) {
    return new GetPhoneExtension(repository);
  }
}
