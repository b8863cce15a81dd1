/*
 * Supplies the class-name string contributed by
 * RecommendedProductsViewModel_HiltModules.KeyModule. Both get and the static provide call that
 * method and pass its result through checkNotNullFromProvides, which throws if the module returns
 * null. create always returns the same instance, which the JVM builds when the nested holder is
 * first touched.
 */
package app.norsanor.productdetail.recommendations;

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
public final class RecommendedProductsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static RecommendedProductsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(RecommendedProductsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final RecommendedProductsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RecommendedProductsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
