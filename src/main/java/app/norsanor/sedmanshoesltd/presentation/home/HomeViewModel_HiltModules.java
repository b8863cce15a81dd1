/*
 * Registers HomeViewModel with Hilt's view model lookup. KeyModule adds the class name to a set of
 * strings, and BindsModule maps the same name to the HomeViewModel binding in a Map<String,
 * ViewModel>.
 */
package app.norsanor.sedmanshoesltd.presentation.home;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class HomeViewModel_HiltModules {
  /**
   * The private constructor means the outer class only groups the two modules.
   */
  private HomeViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide(
        ) {
      return "app.norsanor.sedmanshoesltd.presentation.home.HomeViewModel";
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("app.norsanor.sedmanshoesltd.presentation.home.HomeViewModel")
    public abstract ViewModel binds(HomeViewModel viewModel);
  }
}
