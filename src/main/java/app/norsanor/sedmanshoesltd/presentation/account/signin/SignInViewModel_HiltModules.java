/*
 * Registers SignInViewModel with Hilt: BindsModule binds the instance into a ViewModel map keyed
 * by its fully qualified class name, and KeyModule puts the same name into a string set.
 */
package app.norsanor.sedmanshoesltd.presentation.account.signin;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SignInViewModel_HiltModules {
  private SignInViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Renaming or moving SignInViewModel requires changing this key and KeyModule's string
     * together.
     */
    @Binds
    @IntoMap
    @StringKey("app.norsanor.sedmanshoesltd.presentation.account.signin.SignInViewModel")
    public abstract ViewModel binds(SignInViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "app.norsanor.sedmanshoesltd.presentation.account.signin.SignInViewModel";
    }
  }
}
