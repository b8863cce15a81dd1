/*
 * Registers ReviewsViewModel with Hilt in two halves: KeyModule adds the class name to a set of
 * string keys, and BindsModule puts the view model into a ViewModel map under that same string.
 * The two literals must stay identical for the key to find its binding.
 */
package app.norsanor.productdetail.reviews;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ReviewsViewModel_HiltModules {
  private ReviewsViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @SuppressWarnings("rawtypes")
    public static String provide() {
      return "app.norsanor.productdetail.reviews.ReviewsViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("app.norsanor.productdetail.reviews.ReviewsViewModel")
    public abstract ViewModel binds(ReviewsViewModel vm);
  }
}
