/*
 * Wraps KeyModule's FilterViewModel name string in a Factory with one shared, stateless instance.
 * The instance is made when the nested holder class is first touched by create. get and the static
 * provide return the module's string, and provide throws if the module ever returns null.
 */
package app.norsanor.sedmanshoesltd.presentation.collection.filters;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FilterViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static FilterViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(FilterViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM initializes this holder once and thread-safely, so every create call returns this same
   * instance.
   */
  private static final class InstanceHolder {
    private static final FilterViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FilterViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
