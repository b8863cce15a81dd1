/*
 * Builds ValidateEmail objects by calling their constructor with a ResourceProvider taken from the
 * provider on each get call.
 */
package app.norsanor.sedmanshoesltd.domain;

import app.norsanor.core.ResourceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ValidateEmail_Factory implements Factory<ValidateEmail> {
  private final Provider<ResourceProvider> resourceProvider;

  public ValidateEmail_Factory(Provider<ResourceProvider> resourceProvider) {
    this.resourceProvider = resourceProvider;
  }

  @Override
  public ValidateEmail get() {
    return newInstance(resourceProvider.get());
  }

  public static ValidateEmail_Factory create(Provider<ResourceProvider> resourceProvider) {
    return new ValidateEmail_Factory(resourceProvider);
  }

  /**
   * Constructs the validator directly, without the null check that
   * AppModule_ProvideValidateEmailFactory applies.
   */
  public static ValidateEmail newInstance(ResourceProvider resourceProvider) {
    return new ValidateEmail(resourceProvider);
  }
}
