/*
 * Registers SettingsViewModel for Hilt. KeyModule contributes its fully qualified class name to a
 * Set<String>, and BindsModule adds SettingsViewModel to a Map<String, ViewModel> under that same
 * name.
 */
package app.norsanor.sedmanshoesltd.presentation.settings;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SettingsViewModel_HiltModules {
  private SettingsViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide(
        ) {
      return "app.norsanor.sedmanshoesltd.presentation.settings.SettingsViewModel";
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("app.norsanor.sedmanshoesltd.presentation.settings.SettingsViewModel")
    public abstract ViewModel binds(SettingsViewModel viewModel);
  }
}
