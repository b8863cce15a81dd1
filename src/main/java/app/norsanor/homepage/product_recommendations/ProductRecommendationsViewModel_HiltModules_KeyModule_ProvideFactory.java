/*
 * Wraps KeyModule's name string in a Dagger Factory: get() calls the static provide(), which
 * rejects a null from the module, and create() gives out one shared factory.
 */
package app.norsanor.homepage.product_recommendations;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class ProductRecommendationsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ProductRecommendationsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws rather than pass on a null from the module method.
    return Preconditions.checkNotNullFromProvides(ProductRecommendationsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * The holder class delays building this instance until create() first reads it.
     */
    private static final ProductRecommendationsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProductRecommendationsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
