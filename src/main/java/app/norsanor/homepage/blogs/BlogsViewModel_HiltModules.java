/*
 * Registers BlogsViewModel with Dagger in two modules: KeyModule adds the class's fully qualified
 * name to a set of strings, and BindsModule binds the view model into a ViewModel map under that
 * same name. Both strings must change together if the class is renamed or moved.
 */
package app.norsanor.homepage.blogs;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BlogsViewModel_HiltModules {
  private BlogsViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @SuppressWarnings("rawtypes")
    public static String provide() {
      return "app.norsanor.homepage.blogs.BlogsViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }
    @Binds
    @IntoMap
    @StringKey("app.norsanor.homepage.blogs.BlogsViewModel")
    public abstract ViewModel binds(BlogsViewModel vm);
  }
}
