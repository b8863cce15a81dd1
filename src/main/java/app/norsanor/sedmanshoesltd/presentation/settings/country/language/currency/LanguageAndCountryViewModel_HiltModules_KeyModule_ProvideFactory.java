/*
 * Wraps KeyModule.provide() as a Factory<String> so the view model's class-name key can be
 * supplied through Dagger. create() returns one shared instance.
 */
package app.norsanor.sedmanshoesltd.presentation.settings.country.language.currency;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LanguageAndCountryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static LanguageAndCountryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the @Provides method returns null. Here that method
    // returns a string literal, so the check passes.
    return Preconditions.checkNotNullFromProvides(LanguageAndCountryViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final LanguageAndCountryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LanguageAndCountryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
