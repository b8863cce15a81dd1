/*
 * Exposes KeyModule's name string through a Dagger Factory: get() defers to the static provide(),
 * which checks the module's result is not null, and create() returns a single shared instance.
 */
package app.norsanor.homepage.featured_collection;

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
public final class FeaturedCollectionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static FeaturedCollectionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null from KeyModule.provide() would make this throw instead of returning.
    return Preconditions.checkNotNullFromProvides(FeaturedCollectionViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * Held in a nested class, so the instance is built only when create() first touches it.
     */
    private static final FeaturedCollectionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FeaturedCollectionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
