/*
 * Supplies ValidatePassword objects by handing a ResourceProvider from its provider to the module
 * method on AppModule.INSTANCE, with a null check on the result.
 */
package app.norsanor.sedmanshoesltd.di;

import app.norsanor.core.ResourceProvider;
import app.norsanor.sedmanshoesltd.domain.ValidatePassword;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideValidatePasswordFactory implements Factory<ValidatePassword> {
  private final Provider<ResourceProvider> resourceProvider;

  public AppModule_ProvideValidatePasswordFactory(Provider<ResourceProvider> resourceProvider) {
    this.resourceProvider = resourceProvider;
  }

  @Override
  public ValidatePassword get() {
    return provideValidatePassword(resourceProvider.get());
  }

  public static AppModule_ProvideValidatePasswordFactory create(
      Provider<ResourceProvider> resourceProvider) {
    return new AppModule_ProvideValidatePasswordFactory(resourceProvider);
  }

  /**
   * Static, so code that already holds a ResourceProvider can get a validator without building a
   * factory; the null check still applies and throws NullPointerException on a null return.
   */
  public static ValidatePassword provideValidatePassword(ResourceProvider resourceProvider) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideValidatePassword(resourceProvider));
  }
}
