/*
 * Hooks LanguageAndCountryViewModel into Hilt's string-keyed view model registry. KeyModule
 * contributes the class's fully qualified name into a Set<String>, and BindsModule places the view
 * model into a Map<String, ViewModel> under that identical key.
 */
package app.norsanor.sedmanshoesltd.presentation.settings.country.language.currency;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LanguageAndCountryViewModel_HiltModules {
  private LanguageAndCountryViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide(
        ) {
      // Kept identical to the @StringKey below, so the set entry and the map key name the same
      // view model.
      return "app.norsanor.sedmanshoesltd.presentation.settings.country.language.currency.LanguageAndCountryViewModel";
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("app.norsanor.sedmanshoesltd.presentation.settings.country.language.currency.LanguageAndCountryViewModel")
    public abstract ViewModel binds(LanguageAndCountryViewModel viewModel);
  }
}
