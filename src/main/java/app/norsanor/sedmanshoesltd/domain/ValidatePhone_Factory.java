/*
 * Builds ValidatePhone objects for Dagger by resolving the held ResourceProvider provider inside
 * get() and passing the result to the ValidatePhone constructor.
 */
package app.norsanor.sedmanshoesltd.domain;

import app.norsanor.core.ResourceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ValidatePhone_Factory implements Factory<ValidatePhone> {
  private final Provider<ResourceProvider> resourceProvider;

  public ValidatePhone_Factory(Provider<ResourceProvider> resourceProvider) {
    this.resourceProvider = resourceProvider;
  }

  @Override
  public ValidatePhone get() {
    return newInstance(resourceProvider.get());
  }

  public static ValidatePhone_Factory create(Provider<ResourceProvider> resourceProvider) {
    return new ValidatePhone_Factory(resourceProvider);
  }

  /**
   * Takes a ResourceProvider directly instead of a provider, so callers that already hold one can
   * build a ValidatePhone without a factory.
   */
  public static ValidatePhone newInstance(ResourceProvider resourceProvider) {
    return new ValidatePhone(resourceProvider);
  }
}
