/*
 * Builds ValidateConfirmPassword objects by calling their constructor with a ResourceProvider from
 * the provider. Unlike AppModule_ProvideConfirmPasswordFactory, which goes through a module method
 * and a null check, this path constructs the validator directly.
 */
package app.norsanor.sedmanshoesltd.domain;

import app.norsanor.core.ResourceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ValidateConfirmPassword_Factory implements Factory<ValidateConfirmPassword> {
  private final Provider<ResourceProvider> resourceProvider;

  public ValidateConfirmPassword_Factory(Provider<ResourceProvider> resourceProvider) {
    this.resourceProvider = resourceProvider;
  }

  @Override
  public ValidateConfirmPassword get() {
    // A new validator is made on every call.
    return newInstance(resourceProvider.get());
  }

  public static ValidateConfirmPassword_Factory create(
      Provider<ResourceProvider> resourceProvider) {
    return new ValidateConfirmPassword_Factory(resourceProvider);
  }

  public static ValidateConfirmPassword newInstance(ResourceProvider resourceProvider) {
    return new ValidateConfirmPassword(resourceProvider);
  }
}
