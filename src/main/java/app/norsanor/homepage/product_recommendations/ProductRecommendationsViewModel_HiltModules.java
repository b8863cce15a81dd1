/*
 * Registers ProductRecommendationsViewModel with Dagger: KeyModule puts the class's fully
 * qualified name into a string set, and BindsModule binds the view model into a ViewModel map
 * under that identical name. Both literals have to follow the class if it is renamed or moved.
 */
package app.norsanor.homepage.product_recommendations;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ProductRecommendationsViewModel_HiltModules {
  private ProductRecommendationsViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @SuppressWarnings("rawtypes")
    public static String provide() {
      return "app.norsanor.homepage.product_recommendations.ProductRecommendationsViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }
    @Binds
    @IntoMap
    @StringKey("app.norsanor.homepage.product_recommendations.ProductRecommendationsViewModel")
    public abstract ViewModel binds(ProductRecommendationsViewModel vm);
  }
}
