/*
 * Contributes the cart view model to Dagger in two ways: KeyModule adds a key string to a set of
 * strings, and BindsModule puts the view model into a ViewModel map under a string key.
 */
package app.norsanor.cart;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CartViewModel_HiltModules {
  private CartViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @SuppressWarnings("rawtypes")
    public static String provide() {
      // This string and the @StringKey on binds below must stay identical, so the set entry and
      // the map entry name the same view model.
      return "app.norsanor.cart.CartViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }
    @Binds
    @IntoMap
    @StringKey("app.norsanor.cart.CartViewModel")
    public abstract ViewModel binds(CartViewModel vm);
  }
}
