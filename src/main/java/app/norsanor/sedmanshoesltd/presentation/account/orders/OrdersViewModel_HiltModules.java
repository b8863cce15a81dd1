/*
 * Registers OrdersViewModel with Hilt: BindsModule maps the class's fully qualified name to the
 * instance, and KeyModule contributes the same name to a string set.
 */
package app.norsanor.sedmanshoesltd.presentation.account.orders;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class OrdersViewModel_HiltModules {
  private OrdersViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("app.norsanor.sedmanshoesltd.presentation.account.orders.OrdersViewModel")
    public abstract ViewModel binds(OrdersViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "app.norsanor.sedmanshoesltd.presentation.account.orders.OrdersViewModel";
    }
  }
}
