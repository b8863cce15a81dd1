/*
 * Enrolls AccountViewModel with Hilt. BindsModule maps its fully qualified class name to the
 * instance in a ViewModel map, and KeyModule contributes that same name to a set of strings.
 */
package app.norsanor.sedmanshoesltd.presentation.account;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AccountViewModel_HiltModules {
  private AccountViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("app.norsanor.sedmanshoesltd.presentation.account.AccountViewModel")
    public abstract ViewModel binds(AccountViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {

      // This string has to stay identical to the StringKey in BindsModule, or the key set and the
      // map would name different entries.
      return "app.norsanor.sedmanshoesltd.presentation.account.AccountViewModel";
    }
  }
}
