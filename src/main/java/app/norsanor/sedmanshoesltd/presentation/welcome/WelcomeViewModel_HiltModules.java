/*
 * Makes WelcomeViewModel available through Hilt. KeyModule puts the class's fully qualified name
 * into a Set<String>, and BindsModule binds WelcomeViewModel into a Map<String, ViewModel> under
 * the same string.
 */
package app.norsanor.sedmanshoesltd.presentation.welcome;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class WelcomeViewModel_HiltModules {
  private WelcomeViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide(
        ) {
      return "app.norsanor.sedmanshoesltd.presentation.welcome.WelcomeViewModel";
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("app.norsanor.sedmanshoesltd.presentation.welcome.WelcomeViewModel")
    public abstract ViewModel binds(WelcomeViewModel viewModel);
  }
}
