/*
 * Declares the Dagger component tree for the app: SingletonC is the root, and every other
 * component is a subcomponent reached through a builder module installed in its parent. The chain
 * runs from SingletonC to ActivityRetainedC and ServiceC, from ActivityRetainedC to ActivityC and
 * ViewModelC, from ActivityC to FragmentC and ViewC, and from FragmentC to ViewWithFragmentC. Each
 * builder module binds a nested Builder to the matching Hilt builder interface. Hilt's component
 * managers can then ask a parent for that builder through the entry-point interfaces it
 * implements. A child can only be built from an existing parent instance, and it sees every
 * binding of its ancestors.
 */
package app.norsanor.sedmanshoesltd;

import app.shopify.data.di.ShopifyModule;
import app.shopify.route.RouteModule;
import app.norsanor.cart.CartViewModel_HiltModules;
import app.norsanor.checkout.CheckOutViewModel_HiltModules;
import app.norsanor.core.di.Analytics;
import app.norsanor.core.di.CoroutineDispatchersModule;
import app.norsanor.core.di.CoroutinesScopesModule;
import app.norsanor.data.di.NorsaNorModule;
import app.norsanor.datastore.DataStoreModule;
import app.norsanor.domain.utils.InitializerModule;
import app.norsanor.homepage.blogs.BlogsViewModel_HiltModules;
import app.norsanor.homepage.featured_collection.FeaturedCollectionViewModel_HiltModules;
import app.norsanor.homepage.product_recommendations.ProductRecommendationsViewModel_HiltModules;
import app.norsanor.productdetail.ProductDetailViewModel_HiltModules;
import app.norsanor.productdetail.page.PageViewModel_HiltModules;
import app.norsanor.productdetail.recommendations.RecommendedProductsViewModel_HiltModules;
import app.norsanor.productdetail.reviews.ReviewsViewModel_HiltModules;
import app.norsanor.room.PersistenceModule;
import app.norsanor.sedmanshoesltd.di.AppModule;
import app.norsanor.sedmanshoesltd.di.NetworkModule;
import app.norsanor.sedmanshoesltd.onesignal.NotificationServiceExtension;
import app.norsanor.sedmanshoesltd.presentation.MainActivity_GeneratedInjector;
import app.norsanor.sedmanshoesltd.presentation.MainViewModel_HiltModules;
import app.norsanor.sedmanshoesltd.presentation.account.AccountViewModel_HiltModules;
import app.norsanor.sedmanshoesltd.presentation.account.details.UserViewModel_HiltModules;
import app.norsanor.sedmanshoesltd.presentation.account.notifications.NotificationViewModel_HiltModules;
import app.norsanor.sedmanshoesltd.presentation.account.orders.OrdersViewModel_HiltModules;
import app.norsanor.sedmanshoesltd.presentation.account.rewards.RewardsViewModel_HiltModules;
import app.norsanor.sedmanshoesltd.presentation.account.signin.SignInViewModel_HiltModules;
import app.norsanor.sedmanshoesltd.presentation.account.signup.SignUpViewModel_HiltModules;
import app.norsanor.sedmanshoesltd.presentation.collection.CollectionViewModel_HiltModules;
import app.norsanor.sedmanshoesltd.presentation.collection.filters.FilterViewModel_HiltModules;
import app.norsanor.sedmanshoesltd.presentation.home.HomeViewModel_HiltModules;
import app.norsanor.sedmanshoesltd.presentation.settings.SettingsViewModel_HiltModules;
import app.norsanor.sedmanshoesltd.presentation.settings.country.language.currency.LanguageAndCountryViewModel_HiltModules;
import app.norsanor.sedmanshoesltd.presentation.welcome.WelcomeViewModel_HiltModules;
import app.norsanor.sedmanshoesltd.presentation.wishlist.WishlistViewModel_HiltModules;
import app.norsanor.shop.components.SearchViewModel_HiltModules;
import app.norsanor.zapiet.ZapietModule;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Acts only as a namespace holding the component classes and builder modules; Dagger reads the
 * nested types, and nothing uses the outer class as an object.
 */
public final class NorsaNorApplication_HiltComponents {
  /**
   * The private constructor keeps the holder from being instantiated.
   */
  private NorsaNorApplication_HiltComponents() {
  }

  /**
   * The innermost component, for views tied to a fragment; it lists no modules of its own, so
   * everything it provides comes from FragmentC and the components above it.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Built per fragment from ActivityC. It installs ViewWithFragmentCBuilderModule, and its
   * ViewWithFragmentComponentBuilderEntryPoint lets the view component manager obtain that
   * builder. DefaultViewModelFactories.FragmentEntryPoint lets fragments get the view-model
   * factory setup from this component.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * A child of ActivityC for views hosted directly by an activity, with no fragment in between;
   * like ViewWithFragmentC, it has no modules of its own.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Holds the per-view-model bindings: one BindsModule for each screen view model, plus the Hilt
   * view-model module. Through ViewModelFactoriesEntryPoint, HiltViewModelFactory reads the
   * view-model bindings from here. Adding a view model means adding its BindsModule to this list
   * and its KeyModule to ActivityRetainedC's list, or the two lists fall out of step.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          AccountViewModel_HiltModules.BindsModule.class,
          BlogsViewModel_HiltModules.BindsModule.class,
          CartViewModel_HiltModules.BindsModule.class,
          CheckOutViewModel_HiltModules.BindsModule.class,
          CollectionViewModel_HiltModules.BindsModule.class,
          FeaturedCollectionViewModel_HiltModules.BindsModule.class,
          FilterViewModel_HiltModules.BindsModule.class,
          HomeViewModel_HiltModules.BindsModule.class,
          LanguageAndCountryViewModel_HiltModules.BindsModule.class,
          MainViewModel_HiltModules.BindsModule.class,
          NotificationViewModel_HiltModules.BindsModule.class,
          OrdersViewModel_HiltModules.BindsModule.class,
          PageViewModel_HiltModules.BindsModule.class,
          ProductDetailViewModel_HiltModules.BindsModule.class,
          ProductRecommendationsViewModel_HiltModules.BindsModule.class,
          RecommendedProductsViewModel_HiltModules.BindsModule.class,
          ReviewsViewModel_HiltModules.BindsModule.class,
          RewardsViewModel_HiltModules.BindsModule.class,
          SearchViewModel_HiltModules.BindsModule.class,
          SettingsViewModel_HiltModules.BindsModule.class,
          SignInViewModel_HiltModules.BindsModule.class,
          SignUpViewModel_HiltModules.BindsModule.class,
          UserViewModel_HiltModules.BindsModule.class,
          WelcomeViewModel_HiltModules.BindsModule.class,
          WishlistViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Built per activity from ActivityRetainedC. It implements MainActivity_GeneratedInjector, so
   * MainActivity's fields are injected from this component. The builder entry points for fragments
   * and views are the only way the component managers can reach FragmentC and ViewC, because their
   * builder modules are installed here.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class
      }
  )
  public abstract static class ActivityC implements MainActivity_GeneratedInjector, ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
    // Each Builder extends the Hilt builder interface for its level, so the managers work with the
    // Hilt type while Dagger creates the concrete subcomponent.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Outlives single activity instances and is the parent of both ActivityC and ViewModelC. Because
   * the view models' builder module sits here rather than in ActivityC, view models are built from
   * this level and not from a single activity instance. It holds the KeyModule of each view model,
   * which pairs with the BindsModule listed in ViewModelC.
   */
  @Subcomponent(
      modules = {
          ActivityCBuilderModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          ViewModelCBuilderModule.class,
          AccountViewModel_HiltModules.KeyModule.class,
          BlogsViewModel_HiltModules.KeyModule.class,
          CartViewModel_HiltModules.KeyModule.class,
          CheckOutViewModel_HiltModules.KeyModule.class,
          CollectionViewModel_HiltModules.KeyModule.class,
          FeaturedCollectionViewModel_HiltModules.KeyModule.class,
          FilterViewModel_HiltModules.KeyModule.class,
          HomeViewModel_HiltModules.KeyModule.class,
          LanguageAndCountryViewModel_HiltModules.KeyModule.class,
          MainViewModel_HiltModules.KeyModule.class,
          NotificationViewModel_HiltModules.KeyModule.class,
          OrdersViewModel_HiltModules.KeyModule.class,
          PageViewModel_HiltModules.KeyModule.class,
          ProductDetailViewModel_HiltModules.KeyModule.class,
          ProductRecommendationsViewModel_HiltModules.KeyModule.class,
          RecommendedProductsViewModel_HiltModules.KeyModule.class,
          ReviewsViewModel_HiltModules.KeyModule.class,
          RewardsViewModel_HiltModules.KeyModule.class,
          SearchViewModel_HiltModules.KeyModule.class,
          SettingsViewModel_HiltModules.KeyModule.class,
          SignInViewModel_HiltModules.KeyModule.class,
          SignUpViewModel_HiltModules.KeyModule.class,
          UserViewModel_HiltModules.KeyModule.class,
          WelcomeViewModel_HiltModules.KeyModule.class,
          WishlistViewModel_HiltModules.KeyModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    // ActivityComponentManager reaches this builder only through the
    // ActivityComponentBuilderEntryPoint that this class implements.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * A child of SingletonC for Android services; it has no modules of its own and inherits only the
   * singleton bindings.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * The root component. It combines the app's own modules (network, persistence, data store,
   * coroutines, Shopify, routing and others) with Hilt's application-context module, and installs
   * the builder modules for its two children. Besides the application injector, it implements
   * NotificationServiceExtension.NotificationRepositoryEntryPointInterface, so that class can
   * fetch its dependencies from the singleton graph through an entry point.
   */
  @Component(
      modules = {
          AppModule.class,
          Analytics.class,
          ZapietModule.class,
          DataStoreModule.class,
          NorsaNorModule.class,
          RouteModule.class,
          ShopifyModule.class,
          NetworkModule.class,
          CoroutinesScopesModule.class,
          CoroutineDispatchersModule.class,
          PersistenceModule.class,
          InitializerModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          ApplicationContextModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements NorsaNorApplication_GeneratedInjector, NotificationServiceExtension.NotificationRepositoryEntryPointInterface, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent {
  }

  /**
   * Each builder module below has the same shape: subcomponents tells Dagger that the named class
   * is a child of the component that installs the module, and the Binds method exposes that
   * child's Builder under the Hilt builder type.
   */
  @dagger.Module(
      subcomponents = ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    /**
     * Without this binding, the entry point that returns ViewWithFragmentComponentBuilder would
     * have no source, and building the graph would fail.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Installed in ActivityC, which makes FragmentC a per-activity child.
   */
  @dagger.Module(
      subcomponents = FragmentC.class
  )
  interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed in ActivityC next to the fragment builder module, so activity-hosted views and
   * fragments are siblings under the same activity component.
   */
  @dagger.Module(
      subcomponents = ViewC.class
  )
  interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, so each ViewModelC built through this module sees
   * retained-scope bindings but not the activity or fragment bindings.
   */
  @dagger.Module(
      subcomponents = ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC; each new ActivityC is created from the retained component that
   * is current at that time.
   */
  @dagger.Module(
      subcomponents = ActivityC.class
  )
  interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed in SingletonC; it is the link from the root to everything at activity level and
   * below.
   */
  @dagger.Module(
      subcomponents = ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  @dagger.Module(
      subcomponents = ServiceC.class
  )
  interface ServiceCBuilderModule {
    /**
     * Installed in SingletonC beside the retained builder module, so services share only the
     * singleton bindings and none of the activity-level ones.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }
}
