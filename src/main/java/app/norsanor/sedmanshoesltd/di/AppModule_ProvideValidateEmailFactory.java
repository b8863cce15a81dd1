/*
 * Supplies ValidateEmail objects by taking a ResourceProvider from its provider and passing it to
 * the module method on AppModule.INSTANCE.
 */
package app.norsanor.sedmanshoesltd.di;

import app.norsanor.core.ResourceProvider;
import app.norsanor.sedmanshoesltd.domain.ValidateEmail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideValidateEmailFactory implements Factory<ValidateEmail> {
  private final Provider<ResourceProvider> resourceProvider;

  public AppModule_ProvideValidateEmailFactory(Provider<ResourceProvider> resourceProvider) {
    this.resourceProvider = resourceProvider;
  }

  @Override
  public ValidateEmail get() {
    // The ResourceProvider is fetched on every call and nothing is cached here, so whether calls
    // share one validator is decided by the module method, not by this factory.
    return provideValidateEmail(resourceProvider.get());
  }

  public static AppModule_ProvideValidateEmailFactory create(
      Provider<ResourceProvider> resourceProvider) {
    return new AppModule_ProvideValidateEmailFactory(resourceProvider);
  }

  public static ValidateEmail provideValidateEmail(ResourceProvider resourceProvider) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideValidateEmail(resourceProvider));
  }
}
