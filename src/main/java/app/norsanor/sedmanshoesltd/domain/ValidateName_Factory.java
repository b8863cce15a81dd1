/*
 * Builds ValidateName objects by calling their constructor with a ResourceProvider taken from the
 * provider on every get call, so each call returns a new validator.
 */
package app.norsanor.sedmanshoesltd.domain;

import app.norsanor.core.ResourceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ValidateName_Factory implements Factory<ValidateName> {
  private final Provider<ResourceProvider> resourceProvider;

  public ValidateName_Factory(Provider<ResourceProvider> resourceProvider) {
    this.resourceProvider = resourceProvider;
  }

  @Override
  public ValidateName get() {
    return newInstance(resourceProvider.get());
  }

  public static ValidateName_Factory create(Provider<ResourceProvider> resourceProvider) {
    return new ValidateName_Factory(resourceProvider);
  }

  /**
   * A null ResourceProvider is not rejected here; it is passed to the constructor as is.
   */
  public static ValidateName newInstance(ResourceProvider resourceProvider) {
    return new ValidateName(resourceProvider);
  }
}
