/*
 * Registers RecommendedProductsViewModel in two Dagger modules keyed by its fully qualified class
 * name. KeyModule contributes that name to a multibound string set, and BindsModule binds the view
 * model into a ViewModel map under the same name. A rename or package move needs both literals
 * updated together.
 */
package app.norsanor.productdetail.recommendations;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class RecommendedProductsViewModel_HiltModules {
  private RecommendedProductsViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @SuppressWarnings("rawtypes")
    public static String provide() {
      return "app.norsanor.productdetail.recommendations.RecommendedProductsViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }
    @Binds
    @IntoMap
    @StringKey("app.norsanor.productdetail.recommendations.RecommendedProductsViewModel")
    public abstract ViewModel binds(RecommendedProductsViewModel vm);
  }
}
