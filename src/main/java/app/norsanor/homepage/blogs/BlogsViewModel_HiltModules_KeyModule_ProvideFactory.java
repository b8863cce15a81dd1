/*
 * Supplies KeyModule's name string as a Dagger Factory: get() and the static provide() both return
 * it after a not-null check, and create() hands out one shared instance.
 */
package app.norsanor.homepage.blogs;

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
public final class BlogsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BlogsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null.
    return Preconditions.checkNotNullFromProvides(BlogsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * The nested holder class means the JVM builds this instance only when create() first reads
     * it.
     */
    private static final BlogsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BlogsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
