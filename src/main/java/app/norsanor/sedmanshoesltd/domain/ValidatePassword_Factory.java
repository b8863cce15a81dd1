/*
 * Builds ValidatePassword objects for Dagger by resolving a ResourceProvider from the held
 * provider each time get() runs and handing it to the constructor.
 */
package app.norsanor.sedmanshoesltd.domain;

import app.norsanor.core.ResourceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ValidatePassword_Factory implements Factory<ValidatePassword> {
  private final Provider<ResourceProvider> resourceProvider;

  public ValidatePassword_Factory(Provider<ResourceProvider> resourceProvider) {
    this.resourceProvider = resourceProvider;
  }

  @Override
  public ValidatePassword get() {
    // Each call resolves the provider anew and returns a new ValidatePassword, so this factory
    // caches no instance.
    return newInstance(resourceProvider.get());
  }

  public static ValidatePassword_Factory create(Provider<ResourceProvider> resourceProvider) {
    return new ValidatePassword_Factory(resourceProvider);
  }

  public static ValidatePassword newInstance(ResourceProvider resourceProvider) {
    return new ValidatePassword(resourceProvider);
  }
}
