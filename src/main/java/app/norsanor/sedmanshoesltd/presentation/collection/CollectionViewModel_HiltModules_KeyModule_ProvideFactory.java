/*
 * Exposes KeyModule's class-name string as a Dagger Factory through one shared, stateless
 * instance. A nested holder class keeps that instance, and the JVM creates it on the first create
 * call. get delegates to the static provide, which rejects a null result from the module.
 */
package app.norsanor.sedmanshoesltd.presentation.collection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CollectionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CollectionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(CollectionViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Class initialization runs once and is thread-safe under the JVM, so every create call returns
   * this same object.
   */
  private static final class InstanceHolder {
    private static final CollectionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CollectionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
