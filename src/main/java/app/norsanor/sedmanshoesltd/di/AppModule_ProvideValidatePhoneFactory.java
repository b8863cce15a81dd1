/*
 * Supplies ValidatePhone objects by asking a provider for a ResourceProvider and passing it to the
 * module method on AppModule.INSTANCE.
 */
package app.norsanor.sedmanshoesltd.di;

import app.norsanor.core.ResourceProvider;
import app.norsanor.sedmanshoesltd.domain.ValidatePhone;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideValidatePhoneFactory implements Factory<ValidatePhone> {
  private final Provider<ResourceProvider> resourceProvider;

  public AppModule_ProvideValidatePhoneFactory(Provider<ResourceProvider> resourceProvider) {
    this.resourceProvider = resourceProvider;
  }

  @Override
  public ValidatePhone get() {
    // Each call asks the provider again rather than reusing an earlier ResourceProvider.
    return provideValidatePhone(resourceProvider.get());
  }

  /**
   * create and the public constructor build the same factory; create is the static entry point.
   */
  public static AppModule_ProvideValidatePhoneFactory create(
      Provider<ResourceProvider> resourceProvider) {
    return new AppModule_ProvideValidatePhoneFactory(resourceProvider);
  }

  public static ValidatePhone provideValidatePhone(ResourceProvider resourceProvider) {
    // checkNotNullFromProvides returns the value unchanged when it is non-null and throws
    // NullPointerException otherwise.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideValidatePhone(resourceProvider));
  }
}
