/*
 * Registers the checkout view model with Dagger. KeyModule adds its key string to a set, and
 * BindsModule binds the view model into a ViewModel map under a string key.
 */
package app.norsanor.checkout;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CheckOutViewModel_HiltModules {
  private CheckOutViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @SuppressWarnings("rawtypes")
    public static String provide() {
      // This must match the @StringKey on binds exactly, or the key in the set names no map entry.
      return "app.norsanor.checkout.CheckOutViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }
    @Binds
    @IntoMap
    @StringKey("app.norsanor.checkout.CheckOutViewModel")
    public abstract ViewModel binds(CheckOutViewModel vm);
  }
}
