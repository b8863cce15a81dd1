/*
 * Registers CollectionViewModel with Dagger under its fully qualified class name. BindsModule adds
 * it to a String-keyed map of ViewModel, and KeyModule adds the same name to a set of strings. If
 * the class is renamed or moved, both literals must change together.
 */
package app.norsanor.sedmanshoesltd.presentation.collection;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CollectionViewModel_HiltModules {
  private CollectionViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("app.norsanor.sedmanshoesltd.presentation.collection.CollectionViewModel")
    public abstract ViewModel binds(CollectionViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "app.norsanor.sedmanshoesltd.presentation.collection.CollectionViewModel";
    }
  }
}
