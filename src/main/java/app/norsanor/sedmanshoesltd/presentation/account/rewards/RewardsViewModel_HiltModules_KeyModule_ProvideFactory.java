/*
 * Supplies the String from RewardsViewModel_HiltModules.KeyModule.provide(), throwing instead of
 * returning null. create() always returns one shared, stateless instance.
 */
package app.norsanor.sedmanshoesltd.presentation.account.rewards;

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
public final class RewardsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static RewardsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(RewardsViewModel_HiltModules.KeyModule.provide());
  }

  // The holder class is initialized on the first create() call, so the one instance is built
  // lazily without locking.
  private static final class InstanceHolder {
    private static final RewardsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RewardsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
