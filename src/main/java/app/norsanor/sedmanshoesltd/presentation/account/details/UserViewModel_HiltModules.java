/*
 * Makes UserViewModel available to Hilt through two Dagger modules. BindsModule adds the view
 * model to a map of ViewModel under its fully qualified class name, and KeyModule adds that same
 * name to a set of strings.
 */
package app.norsanor.sedmanshoesltd.presentation.account.details;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class UserViewModel_HiltModules {
  private UserViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("app.norsanor.sedmanshoesltd.presentation.account.details.UserViewModel")
    public abstract ViewModel binds(UserViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {

      // Keep this in step with the StringKey on binds, because a mismatch leaves the set and the
      // map naming different entries.
      return "app.norsanor.sedmanshoesltd.presentation.account.details.UserViewModel";
    }
  }
}
