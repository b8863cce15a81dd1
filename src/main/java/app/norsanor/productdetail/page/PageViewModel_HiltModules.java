/*
 * Registers PageViewModel by its fully qualified class name in two Dagger modules. KeyModule adds
 * the name to a multibound set of strings, and BindsModule maps it to the view model in a
 * ViewModel map, so the two string literals must stay identical.
 */
package app.norsanor.productdetail.page;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PageViewModel_HiltModules {
  private PageViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @SuppressWarnings("rawtypes")
    public static String provide() {
      return "app.norsanor.productdetail.page.PageViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }
    @Binds
    @IntoMap
    @StringKey("app.norsanor.productdetail.page.PageViewModel")
    public abstract ViewModel binds(PageViewModel vm);
  }
}
