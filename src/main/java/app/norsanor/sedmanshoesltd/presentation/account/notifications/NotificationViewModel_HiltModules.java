/*
 * Registers NotificationViewModel with Hilt: BindsModule maps the class's fully qualified name to
 * the instance, and KeyModule adds that same name to a string set.
 */
package app.norsanor.sedmanshoesltd.presentation.account.notifications;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class NotificationViewModel_HiltModules {
  private NotificationViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This map key must match the string KeyModule returns character for character, or the two
     * entries stop naming the same view model.
     */
    @Binds
    @IntoMap
    @StringKey("app.norsanor.sedmanshoesltd.presentation.account.notifications.NotificationViewModel")
    public abstract ViewModel binds(NotificationViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "app.norsanor.sedmanshoesltd.presentation.account.notifications.NotificationViewModel";
    }
  }
}
