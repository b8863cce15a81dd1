/*
 * Registers RewardsViewModel with Hilt: BindsModule binds the instance into a ViewModel map under
 * its fully qualified class name, and KeyModule adds that name to a string set.
 */
package app.norsanor.sedmanshoesltd.presentation.account.rewards;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class RewardsViewModel_HiltModules {
  private RewardsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("app.norsanor.sedmanshoesltd.presentation.account.rewards.RewardsViewModel")
    public abstract ViewModel binds(RewardsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This string must equal the @StringKey on binds, since both entries identify the same view
      // model.
      return "app.norsanor.sedmanshoesltd.presentation.account.rewards.RewardsViewModel";
    }
  }
}
