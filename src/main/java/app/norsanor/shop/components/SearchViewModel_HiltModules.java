/*
 * Registers SearchViewModel for Hilt. KeyModule adds its qualified class name to a set of strings,
 * and BindsModule maps that same name to the injected instance as a ViewModel.
 */
package app.norsanor.shop.components;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SearchViewModel_HiltModules {
  private SearchViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @SuppressWarnings("rawtypes")
    public static String provide() {
      return "app.norsanor.shop.components.SearchViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }
    /**
     * The StringKey repeats the name that KeyModule provides, so keep the two strings identical.
     */
    @Binds
    @IntoMap
    @StringKey("app.norsanor.shop.components.SearchViewModel")
    public abstract ViewModel binds(SearchViewModel vm);
  }
}
