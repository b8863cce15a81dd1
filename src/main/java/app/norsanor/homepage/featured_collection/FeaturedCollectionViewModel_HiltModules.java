/*
 * Registers FeaturedCollectionViewModel with Dagger: KeyModule contributes the class's fully
 * qualified name to a string set, and BindsModule binds the view model into a ViewModel map keyed
 * by the same name. Renaming or moving the class means updating both strings.
 */
package app.norsanor.homepage.featured_collection;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class FeaturedCollectionViewModel_HiltModules {
  private FeaturedCollectionViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @SuppressWarnings("rawtypes")
    public static String provide() {
      return "app.norsanor.homepage.featured_collection.FeaturedCollectionViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }
    @Binds
    @IntoMap
    @StringKey("app.norsanor.homepage.featured_collection.FeaturedCollectionViewModel")
    public abstract ViewModel binds(FeaturedCollectionViewModel vm);
  }
}
