package app.norsanor.sedmanshoesltd.presentation.account.signup;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SignUpViewModel_HiltModules {
  private SignUpViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key and the KeyModule string are the same class name. Change them together, because
     * the view model is looked up by that key.
     */
    @Binds
    @IntoMap
    @StringKey("app.norsanor.sedmanshoesltd.presentation.account.signup.SignUpViewModel")
    public abstract ViewModel binds(SignUpViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "app.norsanor.sedmanshoesltd.presentation.account.signup.SignUpViewModel";
    }
  }
}
