/*
 * Supplies ValidateConfirmPassword objects by asking a provider for a ResourceProvider and passing
 * it to the module method on AppModule.INSTANCE.
 */
package app.norsanor.sedmanshoesltd.di;

import app.norsanor.core.ResourceProvider;
import app.norsanor.sedmanshoesltd.domain.ValidateConfirmPassword;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideConfirmPasswordFactory implements Factory<ValidateConfirmPassword> {
  private final Provider<ResourceProvider> resourceProvider;

  public AppModule_ProvideConfirmPasswordFactory(Provider<ResourceProvider> resourceProvider) {
    this.resourceProvider = resourceProvider;
  }

  @Override
  public ValidateConfirmPassword get() {
    // The provider is queried on every call; this factory caches nothing itself.
    return provideConfirmPassword(resourceProvider.get());
  }

  public static AppModule_ProvideConfirmPasswordFactory create(
      Provider<ResourceProvider> resourceProvider) {
    return new AppModule_ProvideConfirmPasswordFactory(resourceProvider);
  }

  public static ValidateConfirmPassword provideConfirmPassword(ResourceProvider resourceProvider) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // get never hands out a null validator.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideConfirmPassword(resourceProvider));
  }
}
