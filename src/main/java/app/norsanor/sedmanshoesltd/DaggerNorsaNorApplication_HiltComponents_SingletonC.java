/*
 * Builds and wires the app's object graph with Dagger and Hilt. Builder turns an
 * ApplicationContextModule into a root SingletonCImpl, which holds 46 shared objects, such as the
 * database, HTTP client, repositories and validators; each is created lazily and then cached.
 * Child components form a chain from the root: ActivityRetainedCImpl, then ActivityCImpl, then
 * FragmentCImpl or ViewCImpl, with ViewWithFragmentCImpl under a fragment and ServiceCImpl
 * directly under the root. Each child is made by a small builder that checks its required
 * arguments. ViewModelCImpl builds 25 ViewModels on demand, creating fresh use-case objects each
 * time over the root's cached repositories. Every level creates objects through an integer-keyed
 * SwitchingProvider, so each provider field's id must match the switch case that builds its type.
 */
package app.norsanor.sedmanshoesltd;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.shopify.data.di.ShopifyInitializer;
import app.shopify.data.di.ShopifyModule;
import app.shopify.data.di.ShopifyModule_ProvideBlogsRepositoryFactory;
import app.shopify.data.di.ShopifyModule_ProvideCartRepositoryFactory;
import app.shopify.data.di.ShopifyModule_ProvideCheckoutRepoFactory;
import app.shopify.data.di.ShopifyModule_ProvideCollectionRepositoryFactory;
import app.shopify.data.di.ShopifyModule_ProvideCustomerRepositoryFactory;
import app.shopify.data.di.ShopifyModule_ProvidePageRepositoryFactory;
import app.shopify.data.di.ShopifyModule_ProvideProductsRepositoryFactory;
import app.shopify.data.di.ShopifyModule_ProvideShopifyRepositoryFactory;
import app.shopify.route.RouteApi;
import app.shopify.route.RouteModule;
import app.shopify.route.RouteModule_ProvideRouteApiFactory;
import app.norsanor.cart.CartViewModel;
import app.norsanor.cart.CartViewModel_HiltModules_KeyModule_ProvideFactory;
import app.norsanor.checkout.CheckOutViewModel;
import app.norsanor.checkout.CheckOutViewModel_HiltModules_KeyModule_ProvideFactory;
import app.norsanor.core.ResourceProvider;
import app.norsanor.core.di.Analytics;
import app.norsanor.core.di.Analytics_ProvideNorsaNorAnalyticsFactory;
import app.norsanor.core.di.CoroutineDispatchersModule;
import app.norsanor.core.di.CoroutineDispatchersModule_ProvidesDefaultDispatcherFactory;
import app.norsanor.core.di.CoroutineDispatchersModule_ProvidesIoDispatcherFactory;
import app.norsanor.core.di.CoroutinesScopesModule;
import app.norsanor.core.di.CoroutinesScopesModule_ProvidesCoroutineScopeFactory;
import app.norsanor.data.api.ClientApi;
import app.norsanor.data.api.CustomerApi;
import app.norsanor.data.api.OneSignalApi;
import app.norsanor.data.di.NorsaNorModule;
import app.norsanor.data.di.NorsaNorModule_ProvideAccountRepositoryFactory;
import app.norsanor.data.di.NorsaNorModule_ProvideAnalyticsRepositoryFactory;
import app.norsanor.data.di.NorsaNorModule_ProvideClientApiFactory;
import app.norsanor.data.di.NorsaNorModule_ProvideClientRepositoryFactory;
import app.norsanor.data.di.NorsaNorModule_ProvideCountriesRepositoryFactory;
import app.norsanor.data.di.NorsaNorModule_ProvideCustomerApiFactory;
import app.norsanor.data.di.NorsaNorModule_ProvideNotificationRepositoryFactory;
import app.norsanor.data.di.NorsaNorModule_ProvideOneSignalApiFactory;
import app.norsanor.data.di.NorsaNorModule_ProvideRetrofitFactory;
import app.norsanor.data.di.NorsaNorModule_ProvideSaveProductsRepositoryFactory;
import app.norsanor.data.di.NorsaNorModule_ProvideSubscriptionRepositoryFactory;
import app.norsanor.datastore.DataStoreModule;
import app.norsanor.datastore.DataStoreModule_ProvideDataStoreManagerFactory;
import app.norsanor.datastore.DataStoreModule_ProvideSessionManagerFactory;
import app.norsanor.domain.interactor.cart.AddToCart;
import app.norsanor.domain.interactor.cart.DeleteCartItem;
import app.norsanor.domain.interactor.cart.GetCart;
import app.norsanor.domain.interactor.cart.UpdateCartItemQuantity;
import app.norsanor.domain.interactor.cart.UpdateCartVariant;
import app.norsanor.domain.interactor.checkout.AddAttributesToCheckout;
import app.norsanor.domain.interactor.checkout.AddEmailToCheckout;
import app.norsanor.domain.interactor.checkout.AddGiftCard;
import app.norsanor.domain.interactor.checkout.AddRouteToCheckOut;
import app.norsanor.domain.interactor.checkout.AddShippingAddressToCheckout;
import app.norsanor.domain.interactor.checkout.AddShippingToCheckout;
import app.norsanor.domain.interactor.checkout.AddZapietIdToLineItems;
import app.norsanor.domain.interactor.checkout.ApplyDiscountCode;
import app.norsanor.domain.interactor.checkout.CheckoutStatusPoll;
import app.norsanor.domain.interactor.checkout.CreateCheckout;
import app.norsanor.domain.interactor.checkout.DeleteRouteFromCheckOut;
import app.norsanor.domain.interactor.checkout.GetCountries;
import app.norsanor.domain.interactor.checkout.GetProvinces;
import app.norsanor.domain.interactor.checkout.GetRouteQuote;
import app.norsanor.domain.interactor.checkout.GetRouteVariant;
import app.norsanor.domain.interactor.checkout.GetShippingRates;
import app.norsanor.domain.interactor.checkout.RemoveDiscountCode;
import app.norsanor.domain.interactor.checkout.RemoveGiftCard;
import app.norsanor.domain.interactor.checkout.ValidateShippingAddress;
import app.norsanor.domain.interactor.customer.CreateCustomerAddress;
import app.norsanor.domain.interactor.customer.DeleteCustomerAddress;
import app.norsanor.domain.interactor.customer.GetCustomerAddresses;
import app.norsanor.domain.interactor.customer.UpdateCustomerAddress;
import app.norsanor.domain.interactor.customer.UpdateUserAddressToDefault;
import app.norsanor.domain.interactor.products.GetInfiniteOptions;
import app.norsanor.domain.interactor.products.GetProductRecommendationsByOrder;
import app.norsanor.domain.interactor.products.GetProductRecommendationsByRecentlyViewed;
import app.norsanor.domain.interactor.products.GetProductRecommendationsByWishlist;
import app.norsanor.domain.interactor.products.GetRecentlyViewedProducts;
import app.norsanor.domain.interactor.products.GetVariantBySelectedOptions;
import app.norsanor.domain.interactor.shop.GetCollections;
import app.norsanor.domain.interactor.shop.UpdateSearchHistory;
import app.norsanor.domain.interactor.wishlist.ToggleWishlist;
import app.norsanor.domain.repository.AccountRepository;
import app.norsanor.domain.repository.AnalyticsRepository;
import app.norsanor.domain.repository.BlogsRepository;
import app.norsanor.domain.repository.CartRepository;
import app.norsanor.domain.repository.CheckoutRepository;
import app.norsanor.domain.repository.ClientRepository;
import app.norsanor.domain.repository.CollectionRepository;
import app.norsanor.domain.repository.CountriesRepository;
import app.norsanor.domain.repository.CustomerRepository;
import app.norsanor.domain.repository.DataStoreManager;
import app.norsanor.domain.repository.NotificationRepository;
import app.norsanor.domain.repository.OneSignalRepository;
import app.norsanor.domain.repository.PageRepository;
import app.norsanor.domain.repository.ProductRepository;
import app.norsanor.domain.repository.SavedProductsRepository;
import app.norsanor.domain.repository.SessionManager;
import app.norsanor.domain.repository.ShopifyRepository;
import app.norsanor.domain.repository.SubscriptionRepository;
import app.norsanor.domain.utils.NorsaNorCoreInitializer;
import app.norsanor.homepage.blogs.BlogsViewModel;
import app.norsanor.homepage.blogs.BlogsViewModel_HiltModules_KeyModule_ProvideFactory;
import app.norsanor.homepage.featured_collection.FeaturedCollectionViewModel;
import app.norsanor.homepage.featured_collection.FeaturedCollectionViewModel_HiltModules_KeyModule_ProvideFactory;
import app.norsanor.homepage.product_recommendations.ProductRecommendationsViewModel;
import app.norsanor.homepage.product_recommendations.ProductRecommendationsViewModel_HiltModules_KeyModule_ProvideFactory;
import app.norsanor.productdetail.ProductDetailViewModel;
import app.norsanor.productdetail.ProductDetailViewModel_HiltModules_KeyModule_ProvideFactory;
import app.norsanor.productdetail.page.PageViewModel;
import app.norsanor.productdetail.page.PageViewModel_HiltModules_KeyModule_ProvideFactory;
import app.norsanor.productdetail.recommendations.RecommendedProductsViewModel;
import app.norsanor.productdetail.recommendations.RecommendedProductsViewModel_HiltModules_KeyModule_ProvideFactory;
import app.norsanor.productdetail.reviews.ReviewsViewModel;
import app.norsanor.productdetail.reviews.ReviewsViewModel_HiltModules_KeyModule_ProvideFactory;
import app.norsanor.room.AppDatabase;
import app.norsanor.room.PersistenceModule;
import app.norsanor.room.PersistenceModule_ProvideAppDatabaseFactory;
import app.norsanor.room.PersistenceModule_ProvideCustomerDaoFactory;
import app.norsanor.room.PersistenceModule_ProvideNotificationDaoFactory;
import app.norsanor.room.PersistenceModule_ProvideRecentlyViewedProductDaoFactory;
import app.norsanor.room.PersistenceModule_ProvideSubscriptionDaoFactory;
import app.norsanor.room.PersistenceModule_ProvideWishlistItemDaoFactory;
import app.norsanor.room.dao.CustomerDao;
import app.norsanor.room.dao.NotificationDao;
import app.norsanor.room.dao.RecentlyViewedDao;
import app.norsanor.room.dao.SubscriptionDao;
import app.norsanor.room.dao.WishlistDao;
import app.norsanor.sedmanshoesltd.di.AppModule;
import app.norsanor.sedmanshoesltd.di.AppModule_ProvideClientInteractorsFactory;
import app.norsanor.sedmanshoesltd.di.AppModule_ProvideConfirmPasswordFactory;
import app.norsanor.sedmanshoesltd.di.AppModule_ProvideFiltersUseCaseFactory;
import app.norsanor.sedmanshoesltd.di.AppModule_ProvideOneSignalRepositoryFactory;
import app.norsanor.sedmanshoesltd.di.AppModule_ProvideResourceProviderFactory;
import app.norsanor.sedmanshoesltd.di.AppModule_ProvideValidateEmailFactory;
import app.norsanor.sedmanshoesltd.di.AppModule_ProvideValidatePasswordFactory;
import app.norsanor.sedmanshoesltd.di.AppModule_ProvideValidatePhoneFactory;
import app.norsanor.sedmanshoesltd.di.NetworkModule;
import app.norsanor.sedmanshoesltd.di.NetworkModule_BindsNetworkMonitorFactory;
import app.norsanor.sedmanshoesltd.di.NetworkModule_GetOkHttpClientFactory;
import app.norsanor.sedmanshoesltd.domain.ClientInteractor;
import app.norsanor.sedmanshoesltd.domain.FiltersUseCase;
import app.norsanor.sedmanshoesltd.domain.GetCollection;
import app.norsanor.sedmanshoesltd.domain.GetCollectionFilters;
import app.norsanor.sedmanshoesltd.domain.GetCollectionProducts;
import app.norsanor.sedmanshoesltd.domain.GetCustomerDetails;
import app.norsanor.sedmanshoesltd.domain.GetCustomerInfo;
import app.norsanor.sedmanshoesltd.domain.GetRewards;
import app.norsanor.sedmanshoesltd.domain.RedeemReward;
import app.norsanor.sedmanshoesltd.domain.ValidateConfirmPassword;
import app.norsanor.sedmanshoesltd.domain.ValidateEmail;
import app.norsanor.sedmanshoesltd.domain.ValidateName;
import app.norsanor.sedmanshoesltd.domain.ValidatePassword;
import app.norsanor.sedmanshoesltd.domain.ValidatePhone;
import app.norsanor.sedmanshoesltd.presentation.MainActivity;
import app.norsanor.sedmanshoesltd.presentation.MainViewModel;
import app.norsanor.sedmanshoesltd.presentation.MainViewModel_HiltModules_KeyModule_ProvideFactory;
import app.norsanor.sedmanshoesltd.presentation.account.AccountViewModel;
import app.norsanor.sedmanshoesltd.presentation.account.AccountViewModel_HiltModules_KeyModule_ProvideFactory;
import app.norsanor.sedmanshoesltd.presentation.account.details.UserViewModel;
import app.norsanor.sedmanshoesltd.presentation.account.details.UserViewModel_HiltModules_KeyModule_ProvideFactory;
import app.norsanor.sedmanshoesltd.presentation.account.notifications.NotificationViewModel;
import app.norsanor.sedmanshoesltd.presentation.account.notifications.NotificationViewModel_HiltModules_KeyModule_ProvideFactory;
import app.norsanor.sedmanshoesltd.presentation.account.orders.OrdersViewModel;
import app.norsanor.sedmanshoesltd.presentation.account.orders.OrdersViewModel_HiltModules_KeyModule_ProvideFactory;
import app.norsanor.sedmanshoesltd.presentation.account.rewards.RewardsViewModel;
import app.norsanor.sedmanshoesltd.presentation.account.rewards.RewardsViewModel_HiltModules_KeyModule_ProvideFactory;
import app.norsanor.sedmanshoesltd.presentation.account.signin.SignInViewModel;
import app.norsanor.sedmanshoesltd.presentation.account.signin.SignInViewModel_HiltModules_KeyModule_ProvideFactory;
import app.norsanor.sedmanshoesltd.presentation.account.signup.SignUpViewModel;
import app.norsanor.sedmanshoesltd.presentation.account.signup.SignUpViewModel_HiltModules_KeyModule_ProvideFactory;
import app.norsanor.sedmanshoesltd.presentation.collection.CollectionViewModel;
import app.norsanor.sedmanshoesltd.presentation.collection.CollectionViewModel_HiltModules_KeyModule_ProvideFactory;
import app.norsanor.sedmanshoesltd.presentation.collection.filters.FilterViewModel;
import app.norsanor.sedmanshoesltd.presentation.collection.filters.FilterViewModel_HiltModules_KeyModule_ProvideFactory;
import app.norsanor.sedmanshoesltd.presentation.home.HomeViewModel;
import app.norsanor.sedmanshoesltd.presentation.home.HomeViewModel_HiltModules_KeyModule_ProvideFactory;
import app.norsanor.sedmanshoesltd.presentation.settings.SettingsViewModel;
import app.norsanor.sedmanshoesltd.presentation.settings.SettingsViewModel_HiltModules_KeyModule_ProvideFactory;
import app.norsanor.sedmanshoesltd.presentation.settings.country.language.currency.LanguageAndCountryViewModel;
import app.norsanor.sedmanshoesltd.presentation.settings.country.language.currency.LanguageAndCountryViewModel_HiltModules_KeyModule_ProvideFactory;
import app.norsanor.sedmanshoesltd.presentation.welcome.WelcomeViewModel;
import app.norsanor.sedmanshoesltd.presentation.welcome.WelcomeViewModel_HiltModules_KeyModule_ProvideFactory;
import app.norsanor.sedmanshoesltd.presentation.wishlist.WishlistViewModel;
import app.norsanor.sedmanshoesltd.presentation.wishlist.WishlistViewModel_HiltModules_KeyModule_ProvideFactory;
import app.norsanor.sedmanshoesltd.util.NetworkMonitor;
import app.norsanor.shop.components.SearchViewModel;
import app.norsanor.shop.components.SearchViewModel_HiltModules_KeyModule_ProvideFactory;
import app.norsanor.storelabcore.analytics.AnalyticsWriter;
import app.norsanor.zapiet.Zapiet;
import app.norsanor.zapiet.ZapietModule;
import app.norsanor.zapiet.ZapietModule_ProvideLocalDeliveryFactory;
import app.norsanor.zapiet.ZapietModule_ProvidePickupFactory;
import app.norsanor.zapiet.ZapietModule_ProvideShippingFactory;
import app.norsanor.zapiet.ZapietModule_ProvideZapietApiFactory;
import app.norsanor.zapiet.delivery.LocalDelivery;
import app.norsanor.zapiet.network.ZapietApi;
import app.norsanor.zapiet.pickup.Pickup;
import app.norsanor.zapiet.shipping.Shipping;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Warnings are silenced for the whole class because every SwitchingProvider casts its result to T,
 * and getHiltViewModelMap casts typed providers to raw Provider so they fit one map.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerNorsaNorApplication_HiltComponents_SingletonC {
  // The outer class is never instantiated; it only groups the nested classes, and a graph is
  // obtained through builder() followed by build().
  private DaggerNorsaNorApplication_HiltComponents_SingletonC() {
  }

  // Each call returns a new Builder. Every graph built from a separate Builder gets its own
  // SingletonCImpl, so two graphs never share cached objects such as the database or the HTTP
  // client.
  public static Builder builder() {
    return new Builder();
  }

  // Only applicationContextModule is kept. Every other setter is deprecated and only null-checks
  // its argument before dropping it, so passing a module instance there has no effect on what the
  // graph builds. Those modules are reached through their static factory methods instead.
  public static final class Builder {
    /**
     * Stays null until applicationContextModule() is called; build() refuses to create a graph
     * while it is null.
     */
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    @Deprecated
    public Builder analytics(Analytics analytics) {
      // Throws NullPointerException on null and otherwise discards the value; the AnalyticsWriter
      // in root case 17 comes from the static Analytics factory, not from this instance.
      Preconditions.checkNotNull(analytics);
      return this;
    }

    @Deprecated
    public Builder appModule(AppModule appModule) {
      // The argument is discarded after the null check; ResourceProvider, FiltersUseCase,
      // ClientInteractor, OneSignalRepository and the four validators all come from static
      // AppModule factory calls in the root switch.
      Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      // Stored so the root can derive both a Context and an Application from it later. A null
      // argument fails here with NullPointerException rather than at the first get() that needs a
      // context.
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    @Deprecated
    public Builder coroutineDispatchersModule(
        CoroutineDispatchersModule coroutineDispatchersModule) {
      // Dispatchers are obtained by static calls at each point of use, so no instance passed here
      // can change which dispatcher a ViewModel or the shared CoroutineScope receives.
      Preconditions.checkNotNull(coroutineDispatchersModule);
      return this;
    }

    @Deprecated
    public Builder coroutinesScopesModule(CoroutinesScopesModule coroutinesScopesModule) {
      // Discarded after the null check; the one shared CoroutineScope is made in root case 11 by a
      // static factory call.
      Preconditions.checkNotNull(coroutinesScopesModule);
      return this;
    }

    @Deprecated
    public Builder dataStoreModule(DataStoreModule dataStoreModule) {
      // Discarded after the null check; DataStoreManager and SessionManager come from static
      // DataStoreModule calls in root cases 3 and 18.
      Preconditions.checkNotNull(dataStoreModule);
      return this;
    }

    @Deprecated
    public Builder hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule(
        HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule) {
      Preconditions.checkNotNull(hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule);
      return this;
    }

    @Deprecated
    public Builder networkModule(NetworkModule networkModule) {
      // Discarded after the null check; the OkHttpClient (case 8) and NetworkMonitor (case 32)
      // come from static NetworkModule calls.
      Preconditions.checkNotNull(networkModule);
      return this;
    }

    @Deprecated
    public Builder persistenceModule(PersistenceModule persistenceModule) {
      // Discarded after the null check; the database and its five DAOs come from static
      // PersistenceModule calls in root cases 1, 2, 5, 21, 22 and 39.
      Preconditions.checkNotNull(persistenceModule);
      return this;
    }

    @Deprecated
    public Builder routeModule(RouteModule routeModule) {
      // Discarded after the null check; RouteApi is made by a static call with no arguments in
      // root case 24.
      Preconditions.checkNotNull(routeModule);
      return this;
    }

    @Deprecated
    public Builder shopifyModule(ShopifyModule shopifyModule) {
      // Discarded after the null check; the Shopify-backed repositories come from static
      // ShopifyModule calls, each fed the cached ShopifyInitializer.
      Preconditions.checkNotNull(shopifyModule);
      return this;
    }

    @Deprecated
    public Builder norsaNorModule(NorsaNorModule norsaNorModule) {
      // Discarded after the null check; NorsaNorModule factories supply Retrofit, the API
      // interfaces and several repositories through static calls.
      Preconditions.checkNotNull(norsaNorModule);
      return this;
    }

    @Deprecated
    public Builder zapietModule(ZapietModule zapietModule) {
      // Discarded after the null check; ZapietApi and the pickup, shipping and local-delivery
      // objects come from static ZapietModule calls in root cases 26 to 29.
      Preconditions.checkNotNull(zapietModule);
      return this;
    }

    public NorsaNorApplication_HiltComponents.SingletonC build() {
      // Throws IllegalStateException if applicationContextModule() was never called, so a graph
      // without a context source is never created.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      // The constructor only assigns provider fields through initialize(); nothing is constructed
      // until the first get() on one of them.
      return new SingletonCImpl(applicationContextModule);
    }
  }

  // Made only by FragmentCImpl.viewWithFragmentComponentBuilder(), which supplies all four
  // ancestor components; the caller adds just the View.
  private static final class ViewWithFragmentCBuilder implements NorsaNorApplication_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      // A null View throws NullPointerException here instead of surfacing later at build().
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public NorsaNorApplication_HiltComponents.ViewWithFragmentC build() {
      // Throws IllegalStateException if view() was skipped, so the component is never built
      // without its View.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  // Made only by ActivityCImpl.viewComponentBuilder(); unlike the fragment variant it has no
  // FragmentCImpl ancestor, only the root, retained and activity components.
  private static final class ViewCBuilder implements NorsaNorApplication_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      // A null View throws NullPointerException immediately.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public NorsaNorApplication_HiltComponents.ViewC build() {
      // Throws IllegalStateException when view() was never called.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  // Made by ActivityCImpl, either directly through getViewModelComponentBuilder or inside
  // getHiltInternalFactoryFactory. A ViewModel component needs only the root and retained
  // components, not the activity.
  private static final class ViewModelCBuilder implements NorsaNorApplication_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      // Null is rejected with NullPointerException; the handle stored here becomes
      // ViewModelCImpl.savedStateHandle.
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      // Null is rejected with NullPointerException; build() also requires this value.
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public NorsaNorApplication_HiltComponents.ViewModelC build() {
      // Both requirements are checked before construction. A builder missing either value throws
      // IllegalStateException naming the missing class, so no ViewModelCImpl exists without a
      // handle.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      // Each build() returns a new ViewModelCImpl, so a reused builder still produces separate
      // components whose providers and helpers are not shared.
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  // Child of the root only: a service component receives SingletonCImpl and none of the
  // activity-level components.
  private static final class ServiceCBuilder implements NorsaNorApplication_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      // A null Service throws NullPointerException here.
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public NorsaNorApplication_HiltComponents.ServiceC build() {
      // Throws IllegalStateException when service() was never called.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  // Keeps references to its four ancestor components and declares no providers of its own.
  private static final class ViewWithFragmentCImpl extends NorsaNorApplication_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  // Keeps references to the root, retained and activity components and declares no providers of
  // its own.
  private static final class ViewCImpl extends NorsaNorApplication_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  // Builds the ViewModels. Helper methods below construct a new use-case object on every call from
  // the root's cached repositories. The 25 providers are not wrapped in DoubleCheck, so every
  // get() constructs a new ViewModel with its own fresh use cases.
  private static final class ViewModelCImpl extends NorsaNorApplication_HiltComponents.ViewModelC {
    /**
     * Shared by every ViewModel this component builds that takes a handle: cases 1, 4, 6, 9, 12,
     * 13 and 16 all read this same field.
     */
    private final SavedStateHandle savedStateHandle;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Handed to each SwitchingProvider so the switch can call this component's helper methods and
     * read savedStateHandle.
     */
    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * These 25 provider fields are assigned once, in initialize() during construction, and are
     * read by getHiltViewModelMap.
     */
    private Provider<AccountViewModel> accountViewModelProvider;

    private Provider<BlogsViewModel> blogsViewModelProvider;

    private Provider<CartViewModel> cartViewModelProvider;

    private Provider<CheckOutViewModel> checkOutViewModelProvider;

    private Provider<CollectionViewModel> collectionViewModelProvider;

    private Provider<FeaturedCollectionViewModel> featuredCollectionViewModelProvider;

    private Provider<FilterViewModel> filterViewModelProvider;

    private Provider<HomeViewModel> homeViewModelProvider;

    private Provider<LanguageAndCountryViewModel> languageAndCountryViewModelProvider;

    private Provider<MainViewModel> mainViewModelProvider;

    private Provider<NotificationViewModel> notificationViewModelProvider;

    private Provider<OrdersViewModel> ordersViewModelProvider;

    private Provider<PageViewModel> pageViewModelProvider;

    private Provider<ProductDetailViewModel> productDetailViewModelProvider;

    private Provider<ProductRecommendationsViewModel> productRecommendationsViewModelProvider;

    private Provider<RecommendedProductsViewModel> recommendedProductsViewModelProvider;

    private Provider<ReviewsViewModel> reviewsViewModelProvider;

    private Provider<RewardsViewModel> rewardsViewModelProvider;

    private Provider<SearchViewModel> searchViewModelProvider;

    private Provider<SettingsViewModel> settingsViewModelProvider;

    private Provider<SignInViewModel> signInViewModelProvider;

    private Provider<SignUpViewModel> signUpViewModelProvider;

    private Provider<UserViewModel> userViewModelProvider;

    private Provider<WelcomeViewModel> welcomeViewModelProvider;

    private Provider<WishlistViewModel> wishlistViewModelProvider;

    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.savedStateHandle = savedStateHandleParam;
      // Runs after savedStateHandle is assigned, so any provider created here can read the handle
      // from its first get().
      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    /**
     * Builds a new GetCustomerDetails per call. AccountViewModel receives one directly and
     * getCustomerInfo() builds another, so the two never share an instance even though both wrap
     * the same cached data store, account and customer repositories.
     */
    private GetCustomerDetails getCustomerDetails() {
      return new GetCustomerDetails(singletonCImpl.provideDataStoreManagerProvider.get(), singletonCImpl.provideAccountRepositoryProvider.get(), singletonCImpl.provideCustomerRepositoryProvider.get());
    }

    /**
     * Each call makes a new GetCart. A single CheckOutViewModel therefore holds three separate
     * GetCart objects: its own argument, one inside createCheckout() and one inside
     * getRouteQuote(). All three read the same cached DataStoreManager and CartRepository.
     */
    private GetCart getCart() {
      return new GetCart(singletonCImpl.provideDataStoreManagerProvider.get(), singletonCImpl.provideCartRepositoryProvider.get());
    }

    /**
     * New instance per call over the cached data store and cart repository; only CartViewModel
     * (case 2) asks for it.
     */
    private UpdateCartItemQuantity updateCartItemQuantity() {
      return new UpdateCartItemQuantity(singletonCImpl.provideDataStoreManagerProvider.get(), singletonCImpl.provideCartRepositoryProvider.get());
    }

    /**
     * Called directly for ProductDetailViewModel and again inside updateCartVariant(), so those
     * two receive separate instances over the same cached ProductRepository.
     */
    private GetVariantBySelectedOptions getVariantBySelectedOptions() {
      return new GetVariantBySelectedOptions(singletonCImpl.provideProductsRepositoryProvider.get());
    }

    private UpdateCartVariant updateCartVariant() {
      // Arguments are positional: the variant lookup comes first and the data store last, the
      // reverse of GetCart's order. Reordering two arguments of the same type would still compile
      // but wire the wrong objects.
      return new UpdateCartVariant(getVariantBySelectedOptions(), singletonCImpl.provideCartRepositoryProvider.get(), singletonCImpl.provideDataStoreManagerProvider.get());
    }

    private DeleteCartItem deleteCartItem() {
      // Takes the analytics repository as its third argument, in addition to the cart repository
      // and data store. AddToCart uses the same three types in this same order.
      return new DeleteCartItem(singletonCImpl.provideCartRepositoryProvider.get(), singletonCImpl.provideDataStoreManagerProvider.get(), singletonCImpl.provideAnalyticsRepositoryProvider.get());
    }

    /**
     * Seven ViewModels take one (cases 2, 4, 5, 13, 14, 15 and 24). Each gets its own
     * ToggleWishlist, but all of them go through the single cached SavedProductsRepository and
     * AnalyticsRepository.
     */
    private ToggleWishlist toggleWishlist() {
      return new ToggleWishlist(singletonCImpl.provideSaveProductsRepositoryProvider.get(), singletonCImpl.provideAnalyticsRepositoryProvider.get());
    }

    /**
     * Embeds its own getCart() result rather than sharing the GetCart passed to CheckOutViewModel.
     */
    private CreateCheckout createCheckout() {
      return new CreateCheckout(singletonCImpl.provideCheckoutRepoProvider.get(), getCart(), singletonCImpl.provideAnalyticsRepositoryProvider.get(), singletonCImpl.provideResourceProvider.get());
    }

    /**
     * Five separate instances exist per CheckOutViewModel: the direct argument plus one inside
     * each of the update, create, delete and set-default address helpers.
     */
    private GetCustomerAddresses getCustomerAddresses() {
      return new GetCustomerAddresses(singletonCImpl.provideCustomerRepositoryProvider.get(), singletonCImpl.provideDataStoreManagerProvider.get());
    }

    /**
     * Built twice per CheckOutViewModel: once as a direct argument and once inside
     * addZapietIdToLineItems().
     */
    private AddShippingAddressToCheckout addShippingAddressToCheckout() {
      return new AddShippingAddressToCheckout(singletonCImpl.provideCheckoutRepoProvider.get(), singletonCImpl.provideResourceProvider.get());
    }

    /**
     * This helper and the three that follow take the same four arguments in the same order:
     * customer repository, data store, a fresh GetCustomerAddresses, and ResourceProvider. Only
     * the class being built differs.
     */
    private UpdateCustomerAddress updateCustomerAddress() {
      return new UpdateCustomerAddress(singletonCImpl.provideCustomerRepositoryProvider.get(), singletonCImpl.provideDataStoreManagerProvider.get(), getCustomerAddresses(), singletonCImpl.provideResourceProvider.get());
    }

    private CreateCustomerAddress createCustomerAddress() {
      return new CreateCustomerAddress(singletonCImpl.provideCustomerRepositoryProvider.get(), singletonCImpl.provideDataStoreManagerProvider.get(), getCustomerAddresses(), singletonCImpl.provideResourceProvider.get());
    }

    private DeleteCustomerAddress deleteCustomerAddress() {
      return new DeleteCustomerAddress(singletonCImpl.provideCustomerRepositoryProvider.get(), singletonCImpl.provideDataStoreManagerProvider.get(), getCustomerAddresses(), singletonCImpl.provideResourceProvider.get());
    }

    private UpdateUserAddressToDefault updateUserAddressToDefault() {
      return new UpdateUserAddressToDefault(singletonCImpl.provideCustomerRepositoryProvider.get(), singletonCImpl.provideDataStoreManagerProvider.get(), getCustomerAddresses(), singletonCImpl.provideResourceProvider.get());
    }

    /**
     * This and the following checkout helpers up to removeDiscountCode each take exactly the
     * cached CheckoutRepository and ResourceProvider. Each call returns a new object.
     */
    private GetShippingRates getShippingRates() {
      return new GetShippingRates(singletonCImpl.provideCheckoutRepoProvider.get(), singletonCImpl.provideResourceProvider.get());
    }

    private AddShippingToCheckout addShippingToCheckout() {
      return new AddShippingToCheckout(singletonCImpl.provideCheckoutRepoProvider.get(), singletonCImpl.provideResourceProvider.get());
    }

    private AddEmailToCheckout addEmailToCheckout() {
      return new AddEmailToCheckout(singletonCImpl.provideCheckoutRepoProvider.get(), singletonCImpl.provideResourceProvider.get());
    }

    private AddGiftCard addGiftCard() {
      return new AddGiftCard(singletonCImpl.provideCheckoutRepoProvider.get(), singletonCImpl.provideResourceProvider.get());
    }

    private RemoveGiftCard removeGiftCard() {
      return new RemoveGiftCard(singletonCImpl.provideCheckoutRepoProvider.get(), singletonCImpl.provideResourceProvider.get());
    }

    private ApplyDiscountCode applyDiscountCode() {
      return new ApplyDiscountCode(singletonCImpl.provideCheckoutRepoProvider.get(), singletonCImpl.provideResourceProvider.get());
    }

    private RemoveDiscountCode removeDiscountCode() {
      return new RemoveDiscountCode(singletonCImpl.provideCheckoutRepoProvider.get(), singletonCImpl.provideResourceProvider.get());
    }

    /**
     * The IO dispatcher comes from a static call made at construction time rather than from a
     * provider field, so the component gives no way to substitute it.
     */
    private CheckoutStatusPoll checkoutStatusPoll() {
      return new CheckoutStatusPoll(singletonCImpl.provideCheckoutRepoProvider.get(), singletonCImpl.provideAnalyticsRepositoryProvider.get(), singletonCImpl.provideDataStoreManagerProvider.get(), CoroutineDispatchersModule_ProvidesIoDispatcherFactory.providesIoDispatcher());
    }

    private AddAttributesToCheckout addAttributesToCheckout() {
      // The Context is taken from the root's ApplicationContextModule field directly, since no
      // Context provider field exists.
      return new AddAttributesToCheckout(singletonCImpl.provideCheckoutRepoProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }

    private GetRouteVariant getRouteVariant() {
      // Also built inside getRouteQuote(), so that object never shares its GetRouteVariant with
      // anything else.
      return new GetRouteVariant(singletonCImpl.provideCheckoutRepoProvider.get(), singletonCImpl.provideResourceProvider.get());
    }

    private GetRouteQuote getRouteQuote() {
      // Combines the cached RouteApi (root case 24) with a new GetCart and a new GetRouteVariant
      // made for this call alone.
      return new GetRouteQuote(singletonCImpl.provideRouteApiProvider.get(), getCart(), getRouteVariant());
    }

    private AddRouteToCheckOut addRouteToCheckOut() {
      return new AddRouteToCheckOut(singletonCImpl.provideCheckoutRepoProvider.get(), singletonCImpl.provideResourceProvider.get());
    }

    private DeleteRouteFromCheckOut deleteRouteFromCheckOut() {
      // Takes the same two singletons as addRouteToCheckOut(); only the class differs.
      return new DeleteRouteFromCheckOut(singletonCImpl.provideCheckoutRepoProvider.get(), singletonCImpl.provideResourceProvider.get());
    }

    private ValidateShippingAddress validateShippingAddress() {
      // Needs only ResourceProvider, so it touches neither the checkout repository nor the data
      // store.
      return new ValidateShippingAddress(singletonCImpl.provideResourceProvider.get());
    }

    private AddZapietIdToLineItems addZapietIdToLineItems() {
      // Embeds a second, independent AddShippingAddressToCheckout alongside the checkout
      // repository and ResourceProvider.
      return new AddZapietIdToLineItems(singletonCImpl.provideCheckoutRepoProvider.get(), addShippingAddressToCheckout(), singletonCImpl.provideResourceProvider.get());
    }

    private GetCountries getCountries() {
      // GetCountries and GetProvinces both read the single cached CountriesRepository from root
      // case 25.
      return new GetCountries(singletonCImpl.provideCountriesRepositoryProvider.get());
    }

    private GetProvinces getProvinces() {
      return new GetProvinces(singletonCImpl.provideCountriesRepositoryProvider.get());
    }

    private Zapiet zapiet() {
      // A new Zapiet per call wraps the three cached delivery objects. Those three were all built
      // from one ZapietApi, created once in root case 27.
      return new Zapiet(singletonCImpl.providePickupProvider.get(), singletonCImpl.provideShippingProvider.get(), singletonCImpl.provideLocalDeliveryProvider.get());
    }

    private GetCollection getCollection() {
      // Built separately inside getCollectionProducts() and getCollectionFilters(), so those two
      // never share a GetCollection.
      return new GetCollection(singletonCImpl.provideCollectionRepositoryProvider.get());
    }

    private GetCollectionProducts getCollectionProducts() {
      // Takes the cached core initializer and product repository plus its own fresh GetCollection.
      return new GetCollectionProducts(singletonCImpl.norsaNorCoreInitializerProvider.get(), singletonCImpl.provideProductsRepositoryProvider.get(), getCollection());
    }

    private GetCollectionFilters getCollectionFilters() {
      // Only FilterViewModel (case 6) uses it, together with the single cached FiltersUseCase.
      return new GetCollectionFilters(singletonCImpl.norsaNorCoreInitializerProvider.get(), getCollection());
    }

    private AddToCart addToCart() {
      // Only ProductDetailViewModel (case 13) asks for it; the cart repository, data store and
      // analytics repository it holds are the root's cached instances.
      return new AddToCart(singletonCImpl.provideCartRepositoryProvider.get(), singletonCImpl.provideDataStoreManagerProvider.get(), singletonCImpl.provideAnalyticsRepositoryProvider.get());
    }

    private GetInfiniteOptions getInfiniteOptions() {
      // Depends only on the cached core initializer.
      return new GetInfiniteOptions(singletonCImpl.norsaNorCoreInitializerProvider.get());
    }

    private GetProductRecommendationsByOrder getProductRecommendationsByOrder() {
      // This and the next three recommendation helpers are all built fresh for
      // ProductRecommendationsViewModel (case 14), which receives four of them. They share the
      // cached product repository, and all but this one share SavedProductsRepository.
      return new GetProductRecommendationsByOrder(singletonCImpl.provideDataStoreManagerProvider.get(), singletonCImpl.provideCustomerRepositoryProvider.get(), singletonCImpl.provideProductsRepositoryProvider.get());
    }

    private GetProductRecommendationsByWishlist getProductRecommendationsByWishlist() {
      return new GetProductRecommendationsByWishlist(singletonCImpl.provideSaveProductsRepositoryProvider.get(), singletonCImpl.provideProductsRepositoryProvider.get());
    }

    private GetRecentlyViewedProducts getRecentlyViewedProducts() {
      return new GetRecentlyViewedProducts(singletonCImpl.provideSaveProductsRepositoryProvider.get(), singletonCImpl.provideProductsRepositoryProvider.get());
    }

    private GetProductRecommendationsByRecentlyViewed getProductRecommendationsByRecentlyViewed() {
      return new GetProductRecommendationsByRecentlyViewed(singletonCImpl.provideSaveProductsRepositoryProvider.get(), singletonCImpl.provideProductsRepositoryProvider.get());
    }

    private GetCustomerInfo getCustomerInfo() {
      // Wraps a new GetCustomerDetails, distinct from the one AccountViewModel would receive.
      return new GetCustomerInfo(getCustomerDetails(), singletonCImpl.norsaNorCoreInitializerProvider.get(), singletonCImpl.provideResourceProvider.get());
    }

    private GetRewards getRewards() {
      // GetRewards and RedeemReward take the same two singletons, the core initializer and
      // ResourceProvider; only RewardsViewModel uses them.
      return new GetRewards(singletonCImpl.norsaNorCoreInitializerProvider.get(), singletonCImpl.provideResourceProvider.get());
    }

    private RedeemReward redeemReward() {
      return new RedeemReward(singletonCImpl.norsaNorCoreInitializerProvider.get(), singletonCImpl.provideResourceProvider.get());
    }

    private GetCollections getCollections() {
      // Only SearchViewModel (case 18) uses it, with the cached ClientRepository that wraps
      // ClientApi.
      return new GetCollections(singletonCImpl.provideDataStoreManagerProvider.get(), singletonCImpl.provideClientRepositoryProvider.get(), singletonCImpl.provideResourceProvider.get());
    }

    private UpdateSearchHistory updateSearchHistory() {
      // Takes the data store and the analytics repository, so a recorded search goes through the
      // same cached analytics repository as the cart and wishlist helpers.
      return new UpdateSearchHistory(singletonCImpl.provideDataStoreManagerProvider.get(), singletonCImpl.provideAnalyticsRepositoryProvider.get());
    }

    private ValidateName validateName() {
      // Rebuilt on each call, unlike the email, password and phone validators, which are cached in
      // the root. SignUpViewModel and UserViewModel therefore get separate ValidateName objects.
      return new ValidateName(singletonCImpl.provideResourceProvider.get());
    }

    /**
     * The ids 0 to 24 are the case labels in the nested SwitchingProvider, assigned in
     * alphabetical order of ViewModel class name. A field given the wrong id would return a
     * different ViewModel under this field's type parameter.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // There is no DoubleCheck wrapper here, so repeated get() calls on any of these providers
      // create new ViewModels rather than returning a cached one.
      this.accountViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.blogsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.cartViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.checkOutViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.collectionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.featuredCollectionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.filterViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.homeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.languageAndCountryViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.mainViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.notificationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.ordersViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.pageViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.productDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.productRecommendationsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.recommendedProductsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.reviewsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
      this.rewardsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
      this.searchViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
      this.settingsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);
      this.signInViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 20);
      this.signUpViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 21);
      this.userViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 22);
      this.welcomeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 23);
      this.wishlistViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 24);
    }

    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      // Keys are fully qualified class names, each paired with its provider; the raw casts let
      // differently typed providers share one value type. ImmutableMap's builder throws
      // IllegalArgumentException on a repeated key. Each call builds a new map over the same 25
      // provider objects.
      return ImmutableMap.<String, Provider<ViewModel>>builderWithExpectedSize(25).put("app.norsanor.sedmanshoesltd.presentation.account.AccountViewModel", ((Provider) accountViewModelProvider)).put("app.norsanor.homepage.blogs.BlogsViewModel", ((Provider) blogsViewModelProvider)).put("app.norsanor.cart.CartViewModel", ((Provider) cartViewModelProvider)).put("app.norsanor.checkout.CheckOutViewModel", ((Provider) checkOutViewModelProvider)).put("app.norsanor.sedmanshoesltd.presentation.collection.CollectionViewModel", ((Provider) collectionViewModelProvider)).put("app.norsanor.homepage.featured_collection.FeaturedCollectionViewModel", ((Provider) featuredCollectionViewModelProvider)).put("app.norsanor.sedmanshoesltd.presentation.collection.filters.FilterViewModel", ((Provider) filterViewModelProvider)).put("app.norsanor.sedmanshoesltd.presentation.home.HomeViewModel", ((Provider) homeViewModelProvider)).put("app.norsanor.sedmanshoesltd.presentation.settings.country.language.currency.LanguageAndCountryViewModel", ((Provider) languageAndCountryViewModelProvider)).put("app.norsanor.sedmanshoesltd.presentation.MainViewModel", ((Provider) mainViewModelProvider)).put("app.norsanor.sedmanshoesltd.presentation.account.notifications.NotificationViewModel", ((Provider) notificationViewModelProvider)).put("app.norsanor.sedmanshoesltd.presentation.account.orders.OrdersViewModel", ((Provider) ordersViewModelProvider)).put("app.norsanor.productdetail.page.PageViewModel", ((Provider) pageViewModelProvider)).put("app.norsanor.productdetail.ProductDetailViewModel", ((Provider) productDetailViewModelProvider)).put("app.norsanor.homepage.product_recommendations.ProductRecommendationsViewModel", ((Provider) productRecommendationsViewModelProvider)).put("app.norsanor.productdetail.recommendations.RecommendedProductsViewModel", ((Provider) recommendedProductsViewModelProvider)).put("app.norsanor.productdetail.reviews.ReviewsViewModel", ((Provider) reviewsViewModelProvider)).put("app.norsanor.sedmanshoesltd.presentation.account.rewards.RewardsViewModel", ((Provider) rewardsViewModelProvider)).put("app.norsanor.shop.components.SearchViewModel", ((Provider) searchViewModelProvider)).put("app.norsanor.sedmanshoesltd.presentation.settings.SettingsViewModel", ((Provider) settingsViewModelProvider)).put("app.norsanor.sedmanshoesltd.presentation.account.signin.SignInViewModel", ((Provider) signInViewModelProvider)).put("app.norsanor.sedmanshoesltd.presentation.account.signup.SignUpViewModel", ((Provider) signUpViewModelProvider)).put("app.norsanor.sedmanshoesltd.presentation.account.details.UserViewModel", ((Provider) userViewModelProvider)).put("app.norsanor.sedmanshoesltd.presentation.welcome.WelcomeViewModel", ((Provider) welcomeViewModelProvider)).put("app.norsanor.sedmanshoesltd.presentation.wishlist.WishlistViewModel", ((Provider) wishlistViewModelProvider)).build();
    }

    /**
     * One class serves 25 factories: the id fixed at construction selects which ViewModel get()
     * builds. It reaches helpers and the handle through viewModelCImpl and shared objects through
     * singletonCImpl.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      /**
       * Fixed at construction; values from 0 to 24 are meaningful, and anything else makes get()
       * throw.
       */
      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // app.norsanor.sedmanshoesltd.presentation.account.AccountViewModel 
          // Receives one fresh GetCustomerDetails plus cached data store, account repository, core
          // initializer and ResourceProvider, with the IO dispatcher from a static call.
          return (T) new AccountViewModel(singletonCImpl.provideDataStoreManagerProvider.get(), singletonCImpl.provideAccountRepositoryProvider.get(), viewModelCImpl.getCustomerDetails(), singletonCImpl.norsaNorCoreInitializerProvider.get(), CoroutineDispatchersModule_ProvidesIoDispatcherFactory.providesIoDispatcher(), singletonCImpl.provideResourceProvider.get());

          case 1: // app.norsanor.homepage.blogs.BlogsViewModel 
          // Combines the shared handle with the cached blogs repository; the blogs repository
          // itself was built from the one ShopifyInitializer.
          return (T) new BlogsViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.provideBlogsRepositoryProvider.get(), CoroutineDispatchersModule_ProvidesIoDispatcherFactory.providesIoDispatcher());

          case 2: // app.norsanor.cart.CartViewModel 
          // One of the cases that receive both the IO and the default dispatcher, each fetched by
          // a separate static call. All five cart and wishlist helpers are built new for this
          // ViewModel.
          return (T) new CartViewModel(viewModelCImpl.getCart(), singletonCImpl.provideAnalyticsRepositoryProvider.get(), viewModelCImpl.updateCartItemQuantity(), viewModelCImpl.updateCartVariant(), viewModelCImpl.deleteCartItem(), viewModelCImpl.toggleWishlist(), CoroutineDispatchersModule_ProvidesIoDispatcherFactory.providesIoDispatcher(), CoroutineDispatchersModule_ProvidesDefaultDispatcherFactory.providesDefaultDispatcher());

          case 3: // app.norsanor.checkout.CheckOutViewModel 
          // Thirty positional arguments in constructor order. Calling helpers here gives one
          // CheckOutViewModel three GetCart objects, five GetCustomerAddresses and two
          // AddShippingAddressToCheckout, all independent but all over the same cached
          // repositories.
          return (T) new CheckOutViewModel(viewModelCImpl.getCart(), viewModelCImpl.createCheckout(), viewModelCImpl.getCustomerAddresses(), viewModelCImpl.addShippingAddressToCheckout(), viewModelCImpl.updateCustomerAddress(), viewModelCImpl.createCustomerAddress(), viewModelCImpl.deleteCustomerAddress(), viewModelCImpl.updateUserAddressToDefault(), viewModelCImpl.getShippingRates(), viewModelCImpl.addShippingToCheckout(), viewModelCImpl.addEmailToCheckout(), viewModelCImpl.addGiftCard(), viewModelCImpl.removeGiftCard(), viewModelCImpl.applyDiscountCode(), viewModelCImpl.removeDiscountCode(), viewModelCImpl.checkoutStatusPoll(), viewModelCImpl.addAttributesToCheckout(), viewModelCImpl.getRouteQuote(), viewModelCImpl.addRouteToCheckOut(), viewModelCImpl.deleteRouteFromCheckOut(), viewModelCImpl.validateShippingAddress(), viewModelCImpl.addZapietIdToLineItems(), viewModelCImpl.getCountries(), viewModelCImpl.getProvinces(), singletonCImpl.provideDataStoreManagerProvider.get(), CoroutineDispatchersModule_ProvidesIoDispatcherFactory.providesIoDispatcher(), CoroutineDispatchersModule_ProvidesDefaultDispatcherFactory.providesDefaultDispatcher(), viewModelCImpl.zapiet(), singletonCImpl.norsaNorCoreInitializerProvider.get(), singletonCImpl.provideResourceProvider.get());

          case 4: // app.norsanor.sedmanshoesltd.presentation.collection.CollectionViewModel 
          // Shares the single cached FiltersUseCase with FilterViewModel (case 6); both receive
          // the same object from root case 31.
          return (T) new CollectionViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.provideSaveProductsRepositoryProvider.get(), viewModelCImpl.getCollectionProducts(), singletonCImpl.provideFiltersUseCaseProvider.get(), viewModelCImpl.toggleWishlist(), singletonCImpl.norsaNorCoreInitializerProvider.get(), CoroutineDispatchersModule_ProvidesIoDispatcherFactory.providesIoDispatcher(), CoroutineDispatchersModule_ProvidesDefaultDispatcherFactory.providesDefaultDispatcher());

          case 5: // app.norsanor.homepage.featured_collection.FeaturedCollectionViewModel 
          // Reads the cached collection repository directly instead of through GetCollection.
          return (T) new FeaturedCollectionViewModel(singletonCImpl.provideCollectionRepositoryProvider.get(), singletonCImpl.provideSaveProductsRepositoryProvider.get(), viewModelCImpl.toggleWishlist(), CoroutineDispatchersModule_ProvidesIoDispatcherFactory.providesIoDispatcher(), singletonCImpl.norsaNorCoreInitializerProvider.get());

          case 6: // app.norsanor.sedmanshoesltd.presentation.collection.filters.FilterViewModel 
          // The handle is the third argument here but the first for most other ViewModels that
          // take one; the order follows each constructor.
          return (T) new FilterViewModel(viewModelCImpl.getCollectionFilters(), singletonCImpl.provideFiltersUseCaseProvider.get(), viewModelCImpl.savedStateHandle, singletonCImpl.provideDataStoreManagerProvider.get(), CoroutineDispatchersModule_ProvidesIoDispatcherFactory.providesIoDispatcher());

          case 7: // app.norsanor.sedmanshoesltd.presentation.home.HomeViewModel 
          // The only ViewModel case that receives the ShopifyInitializer, NetworkMonitor or
          // ClientInteractor directly. The first get() here can trigger root cases 32, 33, 34, 35,
          // 7 and 8 in turn.
          return (T) new HomeViewModel(singletonCImpl.bindsNetworkMonitorProvider.get(), singletonCImpl.provideClientInteractorsProvider.get(), singletonCImpl.provideClientRepositoryProvider.get(), singletonCImpl.provideDataStoreManagerProvider.get(), singletonCImpl.shopifyInitializerProvider.get(), singletonCImpl.norsaNorCoreInitializerProvider.get(), CoroutineDispatchersModule_ProvidesIoDispatcherFactory.providesIoDispatcher());

          case 8: // app.norsanor.sedmanshoesltd.presentation.settings.country.language.currency.LanguageAndCountryViewModel 
          // Shares the cached ShopifyRepository with SettingsViewModel (case 19).
          return (T) new LanguageAndCountryViewModel(singletonCImpl.provideShopifyRepositoryProvider.get(), singletonCImpl.provideCountriesRepositoryProvider.get(), singletonCImpl.provideDataStoreManagerProvider.get(), CoroutineDispatchersModule_ProvidesIoDispatcherFactory.providesIoDispatcher());

          case 9: // app.norsanor.sedmanshoesltd.presentation.MainViewModel 
          // Receives the same cached SessionManager that root case 16 passes into
          // AnalyticsRepository, so both hold one instance.
          return (T) new MainViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.provideAnalyticsRepositoryProvider.get(), singletonCImpl.provideSessionManagerProvider.get(), singletonCImpl.provideDataStoreManagerProvider.get(), CoroutineDispatchersModule_ProvidesIoDispatcherFactory.providesIoDispatcher(), CoroutineDispatchersModule_ProvidesDefaultDispatcherFactory.providesDefaultDispatcher());

          case 10: // app.norsanor.sedmanshoesltd.presentation.account.notifications.NotificationViewModel 
          // The notification repository here is the same cached instance that
          // getNotificationRepository() returns from the root.
          return (T) new NotificationViewModel(singletonCImpl.provideAnalyticsRepositoryProvider.get(), singletonCImpl.provideNotificationRepositoryProvider.get(), CoroutineDispatchersModule_ProvidesIoDispatcherFactory.providesIoDispatcher());

          case 11: // app.norsanor.sedmanshoesltd.presentation.account.orders.OrdersViewModel 
          // Takes four dependencies with ResourceProvider last; the dispatcher is again a static
          // call.
          return (T) new OrdersViewModel(singletonCImpl.provideDataStoreManagerProvider.get(), singletonCImpl.provideCustomerRepositoryProvider.get(), CoroutineDispatchersModule_ProvidesIoDispatcherFactory.providesIoDispatcher(), singletonCImpl.provideResourceProvider.get());

          case 12: // app.norsanor.productdetail.page.PageViewModel 
          // Combines the handle with the cached PageRepository, which is built from the
          // ShopifyInitializer and data store.
          return (T) new PageViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.providePageRepositoryProvider.get(), CoroutineDispatchersModule_ProvidesIoDispatcherFactory.providesIoDispatcher());

          case 13: // app.norsanor.productdetail.ProductDetailViewModel 
          // Fifteen positional arguments. This is the only ViewModel case that pulls in the
          // subscription and OneSignal repositories. Its first get() may therefore open
          // SubscriptionDao (case 39) and create OneSignalApi over the shared OkHttpClient (case
          // 41).
          return (T) new ProductDetailViewModel(singletonCImpl.provideSaveProductsRepositoryProvider.get(), singletonCImpl.provideSubscriptionRepositoryProvider.get(), singletonCImpl.provideOneSignalRepositoryProvider.get(), singletonCImpl.provideClientRepositoryProvider.get(), singletonCImpl.provideProductsRepositoryProvider.get(), singletonCImpl.provideDataStoreManagerProvider.get(), viewModelCImpl.toggleWishlist(), viewModelCImpl.addToCart(), singletonCImpl.provideAnalyticsRepositoryProvider.get(), singletonCImpl.norsaNorCoreInitializerProvider.get(), viewModelCImpl.getInfiniteOptions(), viewModelCImpl.getVariantBySelectedOptions(), viewModelCImpl.savedStateHandle, CoroutineDispatchersModule_ProvidesIoDispatcherFactory.providesIoDispatcher(), CoroutineDispatchersModule_ProvidesDefaultDispatcherFactory.providesDefaultDispatcher());

          case 14: // app.norsanor.homepage.product_recommendations.ProductRecommendationsViewModel 
          // Four recommendation helpers plus ToggleWishlist are built new for this ViewModel
          // alone.
          return (T) new ProductRecommendationsViewModel(viewModelCImpl.getProductRecommendationsByOrder(), viewModelCImpl.getProductRecommendationsByWishlist(), viewModelCImpl.getRecentlyViewedProducts(), viewModelCImpl.getProductRecommendationsByRecentlyViewed(), singletonCImpl.provideSaveProductsRepositoryProvider.get(), viewModelCImpl.toggleWishlist(), CoroutineDispatchersModule_ProvidesIoDispatcherFactory.providesIoDispatcher());

          case 15: // app.norsanor.productdetail.recommendations.RecommendedProductsViewModel 
          // The dispatcher comes first here, ahead of the repositories, matching this
          // constructor's order.
          return (T) new RecommendedProductsViewModel(CoroutineDispatchersModule_ProvidesIoDispatcherFactory.providesIoDispatcher(), singletonCImpl.provideCollectionRepositoryProvider.get(), singletonCImpl.provideProductsRepositoryProvider.get(), viewModelCImpl.toggleWishlist(), singletonCImpl.norsaNorCoreInitializerProvider.get());

          case 16: // app.norsanor.productdetail.reviews.ReviewsViewModel 
          // Takes only the core initializer, the handle and the IO dispatcher.
          return (T) new ReviewsViewModel(singletonCImpl.norsaNorCoreInitializerProvider.get(), viewModelCImpl.savedStateHandle, CoroutineDispatchersModule_ProvidesIoDispatcherFactory.providesIoDispatcher());

          case 17: // app.norsanor.sedmanshoesltd.presentation.account.rewards.RewardsViewModel 
          // All three reward helpers are built new, and getCustomerInfo() builds its own
          // GetCustomerDetails underneath.
          return (T) new RewardsViewModel(viewModelCImpl.getCustomerInfo(), viewModelCImpl.getRewards(), viewModelCImpl.redeemReward(), CoroutineDispatchersModule_ProvidesIoDispatcherFactory.providesIoDispatcher(), CoroutineDispatchersModule_ProvidesDefaultDispatcherFactory.providesDefaultDispatcher());

          case 18: // app.norsanor.shop.components.SearchViewModel 
          // Receives the IO and default dispatchers after the data store, in that order.
          return (T) new SearchViewModel(viewModelCImpl.getCollections(), viewModelCImpl.updateSearchHistory(), singletonCImpl.provideDataStoreManagerProvider.get(), CoroutineDispatchersModule_ProvidesIoDispatcherFactory.providesIoDispatcher(), CoroutineDispatchersModule_ProvidesDefaultDispatcherFactory.providesDefaultDispatcher());

          case 19: // app.norsanor.sedmanshoesltd.presentation.settings.SettingsViewModel 
          // Shares ShopifyRepository with LanguageAndCountryViewModel and takes ResourceProvider
          // last.
          return (T) new SettingsViewModel(singletonCImpl.provideShopifyRepositoryProvider.get(), singletonCImpl.provideDataStoreManagerProvider.get(), CoroutineDispatchersModule_ProvidesIoDispatcherFactory.providesIoDispatcher(), CoroutineDispatchersModule_ProvidesDefaultDispatcherFactory.providesDefaultDispatcher(), singletonCImpl.provideResourceProvider.get());

          case 20: // app.norsanor.sedmanshoesltd.presentation.account.signin.SignInViewModel 
          // Email validation uses the cached ValidateEmail from root case 42, the same object
          // SignUpViewModel and UserViewModel receive.
          return (T) new SignInViewModel(singletonCImpl.provideValidateEmailProvider.get(), singletonCImpl.provideDataStoreManagerProvider.get(), singletonCImpl.provideAccountRepositoryProvider.get(), singletonCImpl.provideCustomerRepositoryProvider.get(), singletonCImpl.provideAnalyticsRepositoryProvider.get(), CoroutineDispatchersModule_ProvidesIoDispatcherFactory.providesIoDispatcher(), singletonCImpl.provideResourceProvider.get());

          case 21: // app.norsanor.sedmanshoesltd.presentation.account.signup.SignUpViewModel 
          // ResourceProvider is the first argument here, whereas most other cases pass it last;
          // swapping these positions would not compile, since the neighbouring types differ.
          return (T) new SignUpViewModel(singletonCImpl.provideResourceProvider.get(), singletonCImpl.provideValidateEmailProvider.get(), viewModelCImpl.validateName(), singletonCImpl.provideValidatePasswordProvider.get(), singletonCImpl.provideConfirmPasswordProvider.get(), singletonCImpl.provideCustomerRepositoryProvider.get(), singletonCImpl.provideAnalyticsRepositoryProvider.get(), CoroutineDispatchersModule_ProvidesIoDispatcherFactory.providesIoDispatcher());

          case 22: // app.norsanor.sedmanshoesltd.presentation.account.details.UserViewModel 
          // Shares the cached email and phone validators but builds its own ValidateName.
          return (T) new UserViewModel(singletonCImpl.provideResourceProvider.get(), singletonCImpl.provideValidateEmailProvider.get(), viewModelCImpl.validateName(), singletonCImpl.provideValidatePhoneProvider.get(), singletonCImpl.provideAccountRepositoryProvider.get(), singletonCImpl.provideCustomerRepositoryProvider.get(), singletonCImpl.provideDataStoreManagerProvider.get(), CoroutineDispatchersModule_ProvidesIoDispatcherFactory.providesIoDispatcher());

          case 23: // app.norsanor.sedmanshoesltd.presentation.welcome.WelcomeViewModel 
          // Takes only the data store, the default dispatcher and ResourceProvider.
          return (T) new WelcomeViewModel(singletonCImpl.provideDataStoreManagerProvider.get(), CoroutineDispatchersModule_ProvidesDefaultDispatcherFactory.providesDefaultDispatcher(), singletonCImpl.provideResourceProvider.get());

          case 24: // app.norsanor.sedmanshoesltd.presentation.wishlist.WishlistViewModel 
          // Receives the same cached SavedProductsRepository that its ToggleWishlist writes
          // through.
          return (T) new WishlistViewModel(singletonCImpl.provideAnalyticsRepositoryProvider.get(), singletonCImpl.provideSaveProductsRepositoryProvider.get(), viewModelCImpl.toggleWishlist(), CoroutineDispatchersModule_ProvidesIoDispatcherFactory.providesIoDispatcher(), CoroutineDispatchersModule_ProvidesDefaultDispatcherFactory.providesDefaultDispatcher());

          // Reached only for an id outside 0 to 24; the AssertionError carries the bad id.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Activity-level component: it makes the ViewModel factory, fragment builders and view builders,
  // and passes itself as the parent of fragment and view components.
  private static final class ActivityCImpl extends NorsaNorApplication_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Passed by fragmentComponentBuilder() and viewComponentBuilder() as the activity parent.
     */
    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    /**
     * The body is empty, so this call assigns nothing on MainActivity.
     */
    @Override
    public void injectMainActivity(MainActivity mainActivity) {
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Each call pairs the current key set with a new ViewModelCBuilder. That builder can be
      // reused, but each of its build() calls yields a separate ViewModelCImpl.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public Set<String> getViewModelKeys() {
      // Built independently of getHiltViewModelMap, and ImmutableSet.of silently drops duplicates.
      // Adding a ViewModel means updating this set, that map, initialize and the switch together.
      return ImmutableSet.<String>of(AccountViewModel_HiltModules_KeyModule_ProvideFactory.provide(), BlogsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), CartViewModel_HiltModules_KeyModule_ProvideFactory.provide(), CheckOutViewModel_HiltModules_KeyModule_ProvideFactory.provide(), CollectionViewModel_HiltModules_KeyModule_ProvideFactory.provide(), FeaturedCollectionViewModel_HiltModules_KeyModule_ProvideFactory.provide(), FilterViewModel_HiltModules_KeyModule_ProvideFactory.provide(), HomeViewModel_HiltModules_KeyModule_ProvideFactory.provide(), LanguageAndCountryViewModel_HiltModules_KeyModule_ProvideFactory.provide(), MainViewModel_HiltModules_KeyModule_ProvideFactory.provide(), NotificationViewModel_HiltModules_KeyModule_ProvideFactory.provide(), OrdersViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PageViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ProductDetailViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ProductRecommendationsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), RecommendedProductsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ReviewsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), RewardsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SearchViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SettingsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SignInViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SignUpViewModel_HiltModules_KeyModule_ProvideFactory.provide(), UserViewModel_HiltModules_KeyModule_ProvideFactory.provide(), WelcomeViewModel_HiltModules_KeyModule_ProvideFactory.provide(), WishlistViewModel_HiltModules_KeyModule_ProvideFactory.provide());
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // A new builder per call, tied to this activity's retained and root components.
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // A new builder per call; this activity becomes the parent of each fragment component it
      // builds.
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      // A new builder per call for views attached directly to this activity.
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }
  }

  // Fragment-level component: it reuses its activity's ViewModel factory and builds view
  // components that carry this fragment as a parent.
  private static final class FragmentCImpl extends NorsaNorApplication_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    /**
     * Passed by viewWithFragmentComponentBuilder() as the fragment parent.
     */
    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Delegates to the activity, so a fragment's ViewModels are created from the same key set
      // and component chain as the activity's.
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // A new builder per call, carrying all four ancestors.
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }
  }

  // Sits between the root and each activity. It holds one cached ActivityRetainedLifecycle and
  // builds activity components.
  private static final class ActivityRetainedCImpl extends NorsaNorApplication_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * Wrapped in DoubleCheck, so getActivityRetainedLifecycle() returns one object for the life of
     * this component; a new retained component gets a new lifecycle.
     */
    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;

      // Runs in the constructor so the lifecycle provider is assigned before any caller can reach
      // it.
      initialize();

    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // A new builder per call; each activity component it produces shares this retained
      // component.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // The first call creates the lifecycle through case 0; later calls return that same object.
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * A one-case SwitchingProvider; id 0 is the only valid value.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          // A static factory call with no arguments; caching comes only from the DoubleCheck in
          // initialize().
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          // Any id other than 0 throws AssertionError carrying that id.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Service-level component with only the root as parent and no providers of its own.
  private static final class ServiceCImpl extends NorsaNorApplication_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }
  }

  // Made by ActivityRetainedCImpl.activityComponentBuilder(); the caller must supply the Activity.
  private static final class ActivityCBuilder implements NorsaNorApplication_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      // A null Activity throws NullPointerException immediately.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public NorsaNorApplication_HiltComponents.ActivityC build() {
      // Throws IllegalStateException when activity() was never called.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  // Made by ActivityCImpl.fragmentComponentBuilder(); it needs only the Fragment.
  private static final class FragmentCBuilder implements NorsaNorApplication_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      // A null Fragment throws NullPointerException immediately.
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public NorsaNorApplication_HiltComponents.FragmentC build() {
      // Throws IllegalStateException when fragment() was never called.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  // Root of the graph. It holds the 46 cached providers every child component reaches through its
  // singletonCImpl reference, and it builds the retained and service components.
  private static final class SingletonCImpl extends NorsaNorApplication_HiltComponents.SingletonC {
    /**
     * The single source of both Context and Application. AppDatabase (case 2) uses the
     * Application; the other context-taking cases use Context, and
     * ViewModelCImpl.addAttributesToCheckout also reads this field.
     */
    private final ApplicationContextModule applicationContextModule;

    /**
     * Passed to every SwitchingProvider and child builder so they can reach the sibling provider
     * fields.
     */
    private final SingletonCImpl singletonCImpl = this;

    /**
     * Each of the 46 provider fields below is assigned only in initialize() and holds a
     * DoubleCheck wrapper, so each object is built at most once per root.
     */
    private Provider<NotificationDao> provideNotificationDaoProvider;

    private Provider<NotificationRepository> provideNotificationRepositoryProvider;

    private Provider<DataStoreManager> provideDataStoreManagerProvider;

    private Provider<CustomerDao> provideCustomerDaoProvider;

    /**
     * A single Retrofit backs both CustomerApi (case 6) and ClientApi (case 35).
     */
    private Provider<Retrofit> provideRetrofitProvider;

    private Provider<CustomerApi> provideCustomerApiProvider;

    private Provider<AccountRepository> provideAccountRepositoryProvider;

    /**
     * Eight repositories are built from this one initializer: customer, blogs, cart, product,
     * checkout, collection, Shopify and page.
     */
    private Provider<ShopifyInitializer> shopifyInitializerProvider;

    private Provider<CoroutineScope> providesCoroutineScopeProvider;

    private Provider<ResourceProvider> provideResourceProvider;

    private Provider<NorsaNorCoreInitializer> norsaNorCoreInitializerProvider;

    /**
     * Shared by Retrofit (case 7) and OneSignalApi (case 41), which takes the client directly, so
     * both use one OkHttpClient.
     */
    private Provider<OkHttpClient> getOkHttpClientProvider;

    private Provider<AnalyticsWriter> provideNorsaNorAnalyticsProvider;

    private Provider<WishlistDao> provideWishlistItemDaoProvider;

    private Provider<RecentlyViewedDao> provideRecentlyViewedProductDaoProvider;

    private Provider<CheckoutRepository> provideCheckoutRepoProvider;

    private Provider<RouteApi> provideRouteApiProvider;

    private Provider<CountriesRepository> provideCountriesRepositoryProvider;

    /**
     * One ZapietApi feeds Pickup, Shipping and LocalDelivery in cases 26, 28 and 29.
     */
    private Provider<ZapietApi> provideZapietApiProvider;

    private Provider<Pickup> providePickupProvider;

    private Provider<Shipping> provideShippingProvider;

    private Provider<LocalDelivery> provideLocalDeliveryProvider;

    private Provider<CollectionRepository> provideCollectionRepositoryProvider;

    private Provider<FiltersUseCase> provideFiltersUseCaseProvider;

    private Provider<NetworkMonitor> bindsNetworkMonitorProvider;

    private Provider<ClientApi> provideClientApiProvider;

    private Provider<ClientRepository> provideClientRepositoryProvider;

    private Provider<ShopifyRepository> provideShopifyRepositoryProvider;

    private Provider<PageRepository> providePageRepositoryProvider;

    private Provider<SubscriptionDao> provideSubscriptionDaoProvider;

    private Provider<SubscriptionRepository> provideSubscriptionRepositoryProvider;

    private Provider<OneSignalApi> provideOneSignalApiProvider;

    private Provider<OneSignalRepository> provideOneSignalRepositoryProvider;

    private Provider<CustomerRepository> provideCustomerRepositoryProvider;

    /**
     * Every DAO (cases 1, 5, 21, 22 and 39) is drawn from this one cached database.
     */
    private Provider<AppDatabase> provideAppDatabaseProvider;

    private Provider<SessionManager> provideSessionManagerProvider;

    private Provider<AnalyticsRepository> provideAnalyticsRepositoryProvider;

    private Provider<BlogsRepository> provideBlogsRepositoryProvider;

    private Provider<CartRepository> provideCartRepositoryProvider;

    private Provider<SavedProductsRepository> provideSaveProductsRepositoryProvider;

    private Provider<ProductRepository> provideProductsRepositoryProvider;

    private Provider<ClientInteractor> provideClientInteractorsProvider;

    private Provider<ValidateEmail> provideValidateEmailProvider;

    private Provider<ValidatePassword> provideValidatePasswordProvider;

    private Provider<ValidateConfirmPassword> provideConfirmPasswordProvider;

    private Provider<ValidatePhone> provideValidatePhoneProvider;

    private SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      // Called from the constructor so all provider fields are assigned before the root is handed
      // to anyone.
      initialize(applicationContextModuleParam);

    }

    /**
     * DoubleCheck.provider does not call get(), so this method creates nothing. Each case reads
     * sibling fields only when its get() runs, and by then the constructor has assigned all 46.
     * Ids do not follow field order; AppDatabase is id 2 but is assigned first.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationContextModule applicationContextModuleParam) {
      this.provideAppDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<AppDatabase>(singletonCImpl, 2));
      this.provideNotificationDaoProvider = DoubleCheck.provider(new SwitchingProvider<NotificationDao>(singletonCImpl, 1));
      this.provideNotificationRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<NotificationRepository>(singletonCImpl, 0));
      this.provideDataStoreManagerProvider = DoubleCheck.provider(new SwitchingProvider<DataStoreManager>(singletonCImpl, 3));
      this.provideCustomerDaoProvider = DoubleCheck.provider(new SwitchingProvider<CustomerDao>(singletonCImpl, 5));
      // The first provideAccountRepositoryProvider.get() walks case 4 into 5 and 2 (DAO,
      // database), then 6, 7 and 8 (CustomerApi, Retrofit, OkHttpClient). Later calls reuse every
      // cached piece.
      this.getOkHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonCImpl, 8));
      this.provideRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonCImpl, 7));
      this.provideCustomerApiProvider = DoubleCheck.provider(new SwitchingProvider<CustomerApi>(singletonCImpl, 6));
      this.provideAccountRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<AccountRepository>(singletonCImpl, 4));
      // ShopifyInitializer (id 10) and NorsaNorCoreInitializer (id 12) both receive this single
      // CoroutineScope.
      this.providesCoroutineScopeProvider = DoubleCheck.provider(new SwitchingProvider<CoroutineScope>(singletonCImpl, 11));
      // Its first get() pulls in the data store (case 3) and the shared scope (case 11).
      this.shopifyInitializerProvider = DoubleCheck.provider(new SwitchingProvider<ShopifyInitializer>(singletonCImpl, 10));
      // Depends on the ShopifyInitializer, so creating the customer repository also creates the
      // initializer if it does not exist yet.
      this.provideCustomerRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<CustomerRepository>(singletonCImpl, 9));
      this.provideResourceProvider = DoubleCheck.provider(new SwitchingProvider<ResourceProvider>(singletonCImpl, 13));
      // Built from ResourceProvider, the data store and the same scope given to
      // ShopifyInitializer.
      this.norsaNorCoreInitializerProvider = DoubleCheck.provider(new SwitchingProvider<NorsaNorCoreInitializer>(singletonCImpl, 12));
      this.provideBlogsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<BlogsRepository>(singletonCImpl, 14));
      this.provideCartRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<CartRepository>(singletonCImpl, 15));
      this.provideNorsaNorAnalyticsProvider = DoubleCheck.provider(new SwitchingProvider<AnalyticsWriter>(singletonCImpl, 17));
      this.provideSessionManagerProvider = DoubleCheck.provider(new SwitchingProvider<SessionManager>(singletonCImpl, 18));
      // Needs the AnalyticsWriter (17), SessionManager (18), data store and Context, so its first
      // get() creates all of them.
      this.provideAnalyticsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<AnalyticsRepository>(singletonCImpl, 16));
      this.provideProductsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ProductRepository>(singletonCImpl, 19));
      this.provideWishlistItemDaoProvider = DoubleCheck.provider(new SwitchingProvider<WishlistDao>(singletonCImpl, 21));
      this.provideRecentlyViewedProductDaoProvider = DoubleCheck.provider(new SwitchingProvider<RecentlyViewedDao>(singletonCImpl, 22));
      // Combines the wishlist DAO and the recently-viewed DAO from the one database.
      this.provideSaveProductsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<SavedProductsRepository>(singletonCImpl, 20));
      this.provideCheckoutRepoProvider = DoubleCheck.provider(new SwitchingProvider<CheckoutRepository>(singletonCImpl, 23));
      this.provideRouteApiProvider = DoubleCheck.provider(new SwitchingProvider<RouteApi>(singletonCImpl, 24));
      this.provideCountriesRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<CountriesRepository>(singletonCImpl, 25));
      this.provideZapietApiProvider = DoubleCheck.provider(new SwitchingProvider<ZapietApi>(singletonCImpl, 27));
      // Pickup, Shipping and LocalDelivery each receive the same cached ZapietApi.
      this.providePickupProvider = DoubleCheck.provider(new SwitchingProvider<Pickup>(singletonCImpl, 26));
      this.provideShippingProvider = DoubleCheck.provider(new SwitchingProvider<Shipping>(singletonCImpl, 28));
      this.provideLocalDeliveryProvider = DoubleCheck.provider(new SwitchingProvider<LocalDelivery>(singletonCImpl, 29));
      this.provideCollectionRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<CollectionRepository>(singletonCImpl, 30));
      this.provideFiltersUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<FiltersUseCase>(singletonCImpl, 31));
      this.bindsNetworkMonitorProvider = DoubleCheck.provider(new SwitchingProvider<NetworkMonitor>(singletonCImpl, 32));
      this.provideClientApiProvider = DoubleCheck.provider(new SwitchingProvider<ClientApi>(singletonCImpl, 35));
      this.provideClientRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ClientRepository>(singletonCImpl, 34));
      // Chain on first use: case 33 needs 34, which needs 35, which reuses the Retrofit and
      // OkHttpClient from cases 7 and 8.
      this.provideClientInteractorsProvider = DoubleCheck.provider(new SwitchingProvider<ClientInteractor>(singletonCImpl, 33));
      this.provideShopifyRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ShopifyRepository>(singletonCImpl, 36));
      this.providePageRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<PageRepository>(singletonCImpl, 37));
      this.provideSubscriptionDaoProvider = DoubleCheck.provider(new SwitchingProvider<SubscriptionDao>(singletonCImpl, 39));
      this.provideSubscriptionRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<SubscriptionRepository>(singletonCImpl, 38));
      this.provideOneSignalApiProvider = DoubleCheck.provider(new SwitchingProvider<OneSignalApi>(singletonCImpl, 41));
      // OneSignalRepository (case 40) needs OneSignalApi (case 41), the data store and Context.
      this.provideOneSignalRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<OneSignalRepository>(singletonCImpl, 40));
      // These four validators are cached, so every ViewModel taking one receives the same
      // instance; each is built only from ResourceProvider.
      this.provideValidateEmailProvider = DoubleCheck.provider(new SwitchingProvider<ValidateEmail>(singletonCImpl, 42));
      this.provideValidatePasswordProvider = DoubleCheck.provider(new SwitchingProvider<ValidatePassword>(singletonCImpl, 43));
      this.provideConfirmPasswordProvider = DoubleCheck.provider(new SwitchingProvider<ValidateConfirmPassword>(singletonCImpl, 44));
      this.provideValidatePhoneProvider = DoubleCheck.provider(new SwitchingProvider<ValidatePhone>(singletonCImpl, 45));
    }

    /**
     * The body is empty, so this call sets no field on NorsaNorApplication.
     */
    @Override
    public void injectNorsaNorApplication(NorsaNorApplication norsaNorApplication) {
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      // Returns an empty immutable set, so no Boolean value is contributed to this multibinding.
      return ImmutableSet.<Boolean>of();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // A new builder per call; each build() creates a separate retained component with its own
      // lifecycle.
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      // A new builder per call; the caller must supply the Service before build().
      return new ServiceCBuilder(singletonCImpl);
    }

    @Override
    public NotificationRepository getNotificationRepository() {
      // The only repository the root exposes directly. The first call walks case 0, then 1, then
      // 2, opening the database from the Application.
      return provideNotificationRepositoryProvider.get();
    }

    /**
     * Root-level switch over ids 0 to 45, each case building one type from its module's factory or
     * constructor.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Unchecked casts: every id must be paired in initialize() with the type its case returns,
        // or a wrong object escapes to the caller.
        switch (id) {
          case 0: // app.norsanor.domain.repository.NotificationRepository 
          return (T) NorsaNorModule_ProvideNotificationRepositoryFactory.provideNotificationRepository(singletonCImpl.provideNotificationDaoProvider.get());

          case 1: // app.norsanor.room.dao.NotificationDao 
          return (T) PersistenceModule_ProvideNotificationDaoFactory.provideNotificationDao(singletonCImpl.provideAppDatabaseProvider.get());

          case 2: // app.norsanor.room.AppDatabase 
          // The only case given the Application rather than the plain Context.
          return (T) PersistenceModule_ProvideAppDatabaseFactory.provideAppDatabase(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          case 3: // app.norsanor.domain.repository.DataStoreManager 
          return (T) DataStoreModule_ProvideDataStoreManagerFactory.provideDataStoreManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 4: // app.norsanor.domain.repository.AccountRepository 
          return (T) NorsaNorModule_ProvideAccountRepositoryFactory.provideAccountRepository(singletonCImpl.provideCustomerDaoProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideCustomerApiProvider.get());

          case 5: // app.norsanor.room.dao.CustomerDao 
          return (T) PersistenceModule_ProvideCustomerDaoFactory.provideCustomerDao(singletonCImpl.provideAppDatabaseProvider.get());

          case 6: // app.norsanor.data.api.CustomerApi 
          return (T) NorsaNorModule_ProvideCustomerApiFactory.provideCustomerApi(singletonCImpl.provideRetrofitProvider.get());

          case 7: // retrofit2.Retrofit 
          // Receives the Context and the cached OkHttpClient; both API interfaces built from this
          // Retrofit share that client.
          return (T) NorsaNorModule_ProvideRetrofitFactory.provideRetrofit(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.getOkHttpClientProvider.get());

          case 8: // okhttp3.OkHttpClient 
          // A static call with no arguments; DoubleCheck makes the result the one client used
          // throughout the graph.
          return (T) NetworkModule_GetOkHttpClientFactory.getOkHttpClient();

          case 9: // app.norsanor.domain.repository.CustomerRepository 
          return (T) ShopifyModule_ProvideCustomerRepositoryFactory.provideCustomerRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideDataStoreManagerProvider.get(), singletonCImpl.shopifyInitializerProvider.get());

          case 10: // app.shopify.data.di.ShopifyInitializer 
          // Built by constructor rather than through a module factory, with the data store,
          // Context and shared CoroutineScope in that order.
          return (T) new ShopifyInitializer(singletonCImpl.provideDataStoreManagerProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.providesCoroutineScopeProvider.get());

          case 11: // kotlinx.coroutines.CoroutineScope 
          // The default dispatcher is fetched by a fresh static call, and the scope built on it is
          // then cached.
          return (T) CoroutinesScopesModule_ProvidesCoroutineScopeFactory.providesCoroutineScope(CoroutineDispatchersModule_ProvidesDefaultDispatcherFactory.providesDefaultDispatcher());

          case 12: // app.norsanor.domain.utils.NorsaNorCoreInitializer 
          // Constructed directly, taking ResourceProvider, the data store and the shared scope.
          return (T) new NorsaNorCoreInitializer(singletonCImpl.provideResourceProvider.get(), singletonCImpl.provideDataStoreManagerProvider.get(), singletonCImpl.providesCoroutineScopeProvider.get());

          case 13: // app.norsanor.core.ResourceProvider 
          return (T) AppModule_ProvideResourceProviderFactory.provideResourceProvider(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 14: // app.norsanor.domain.repository.BlogsRepository 
          return (T) ShopifyModule_ProvideBlogsRepositoryFactory.provideBlogsRepository(singletonCImpl.shopifyInitializerProvider.get(), singletonCImpl.provideDataStoreManagerProvider.get());

          case 15: // app.norsanor.domain.repository.CartRepository 
          return (T) ShopifyModule_ProvideCartRepositoryFactory.provideCartRepository(singletonCImpl.shopifyInitializerProvider.get(), singletonCImpl.provideDataStoreManagerProvider.get());

          case 16: // app.norsanor.domain.repository.AnalyticsRepository 
          // Four arguments in this order: the AnalyticsWriter, SessionManager, data store and
          // Context.
          return (T) NorsaNorModule_ProvideAnalyticsRepositoryFactory.provideAnalyticsRepository(singletonCImpl.provideNorsaNorAnalyticsProvider.get(), singletonCImpl.provideSessionManagerProvider.get(), singletonCImpl.provideDataStoreManagerProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 17: // app.norsanor.storelabcore.analytics.AnalyticsWriter 
          return (T) Analytics_ProvideNorsaNorAnalyticsFactory.provideNorsaNorAnalytics(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 18: // app.norsanor.domain.repository.SessionManager 
          return (T) DataStoreModule_ProvideSessionManagerFactory.provideSessionManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 19: // app.norsanor.domain.repository.ProductRepository 
          return (T) ShopifyModule_ProvideProductsRepositoryFactory.provideProductsRepository(singletonCImpl.shopifyInitializerProvider.get(), singletonCImpl.provideDataStoreManagerProvider.get());

          case 20: // app.norsanor.domain.repository.SavedProductsRepository 
          // The wishlist DAO goes first and the recently-viewed DAO second; both DAO types come
          // from the same database.
          return (T) NorsaNorModule_ProvideSaveProductsRepositoryFactory.provideSaveProductsRepository(singletonCImpl.provideWishlistItemDaoProvider.get(), singletonCImpl.provideRecentlyViewedProductDaoProvider.get());

          case 21: // app.norsanor.room.dao.WishlistDao 
          return (T) PersistenceModule_ProvideWishlistItemDaoFactory.provideWishlistItemDao(singletonCImpl.provideAppDatabaseProvider.get());

          case 22: // app.norsanor.room.dao.RecentlyViewedDao 
          return (T) PersistenceModule_ProvideRecentlyViewedProductDaoFactory.provideRecentlyViewedProductDao(singletonCImpl.provideAppDatabaseProvider.get());

          case 23: // app.norsanor.domain.repository.CheckoutRepository 
          return (T) ShopifyModule_ProvideCheckoutRepoFactory.provideCheckoutRepo(singletonCImpl.shopifyInitializerProvider.get(), singletonCImpl.provideDataStoreManagerProvider.get());

          case 24: // app.shopify.route.RouteApi 
          // A static call with no arguments; it depends on nothing else in the graph.
          return (T) RouteModule_ProvideRouteApiFactory.provideRouteApi();

          case 25: // app.norsanor.domain.repository.CountriesRepository 
          return (T) NorsaNorModule_ProvideCountriesRepositoryFactory.provideCountriesRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 26: // app.norsanor.zapiet.pickup.Pickup 
          return (T) ZapietModule_ProvidePickupFactory.providePickup(singletonCImpl.provideZapietApiProvider.get());

          case 27: // app.norsanor.zapiet.network.ZapietApi 
          // A static call with no arguments; the three delivery cases below depend on its cached
          // result.
          return (T) ZapietModule_ProvideZapietApiFactory.provideZapietApi();

          case 28: // app.norsanor.zapiet.shipping.Shipping 
          return (T) ZapietModule_ProvideShippingFactory.provideShipping(singletonCImpl.provideZapietApiProvider.get());

          case 29: // app.norsanor.zapiet.delivery.LocalDelivery 
          return (T) ZapietModule_ProvideLocalDeliveryFactory.provideLocalDelivery(singletonCImpl.provideZapietApiProvider.get());

          case 30: // app.norsanor.domain.repository.CollectionRepository 
          return (T) ShopifyModule_ProvideCollectionRepositoryFactory.provideCollectionRepository(singletonCImpl.shopifyInitializerProvider.get(), singletonCImpl.provideDataStoreManagerProvider.get());

          case 31: // app.norsanor.sedmanshoesltd.domain.FiltersUseCase 
          // A static call with no arguments. CollectionViewModel and FilterViewModel both receive
          // this single cached instance.
          return (T) AppModule_ProvideFiltersUseCaseFactory.provideFiltersUseCase();

          case 32: // app.norsanor.sedmanshoesltd.util.NetworkMonitor 
          return (T) NetworkModule_BindsNetworkMonitorFactory.bindsNetworkMonitor(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 33: // app.norsanor.sedmanshoesltd.domain.ClientInteractor 
          // Takes the cached ClientRepository and the data store; only HomeViewModel uses it.
          return (T) AppModule_ProvideClientInteractorsFactory.provideClientInteractors(singletonCImpl.provideClientRepositoryProvider.get(), singletonCImpl.provideDataStoreManagerProvider.get());

          case 34: // app.norsanor.domain.repository.ClientRepository 
          // Receives the cached ClientApi and ResourceProvider.
          return (T) NorsaNorModule_ProvideClientRepositoryFactory.provideClientRepository(singletonCImpl.provideClientApiProvider.get(), singletonCImpl.provideResourceProvider.get());

          case 35: // app.norsanor.data.api.ClientApi 
          return (T) NorsaNorModule_ProvideClientApiFactory.provideClientApi(singletonCImpl.provideRetrofitProvider.get());

          case 36: // app.norsanor.domain.repository.ShopifyRepository 
          return (T) ShopifyModule_ProvideShopifyRepositoryFactory.provideShopifyRepository(singletonCImpl.shopifyInitializerProvider.get(), singletonCImpl.provideDataStoreManagerProvider.get());

          case 37: // app.norsanor.domain.repository.PageRepository 
          return (T) ShopifyModule_ProvidePageRepositoryFactory.providePageRepository(singletonCImpl.shopifyInitializerProvider.get(), singletonCImpl.provideDataStoreManagerProvider.get());

          case 38: // app.norsanor.domain.repository.SubscriptionRepository 
          return (T) NorsaNorModule_ProvideSubscriptionRepositoryFactory.provideSubscriptionRepository(singletonCImpl.provideSubscriptionDaoProvider.get());

          case 39: // app.norsanor.room.dao.SubscriptionDao 
          return (T) PersistenceModule_ProvideSubscriptionDaoFactory.provideSubscriptionDao(singletonCImpl.provideAppDatabaseProvider.get());

          case 40: // app.norsanor.domain.repository.OneSignalRepository 
          // The OneSignal API first, then the data store, then Context.
          return (T) AppModule_ProvideOneSignalRepositoryFactory.provideOneSignalRepository(singletonCImpl.provideOneSignalApiProvider.get(), singletonCImpl.provideDataStoreManagerProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 41: // app.norsanor.data.api.OneSignalApi 
          // Uses the OkHttpClient directly instead of going through Retrofit.
          return (T) NorsaNorModule_ProvideOneSignalApiFactory.provideOneSignalApi(singletonCImpl.getOkHttpClientProvider.get());

          case 42: // app.norsanor.sedmanshoesltd.domain.ValidateEmail 
          // This and the next three cases each take only ResourceProvider.
          return (T) AppModule_ProvideValidateEmailFactory.provideValidateEmail(singletonCImpl.provideResourceProvider.get());

          case 43: // app.norsanor.sedmanshoesltd.domain.ValidatePassword 
          return (T) AppModule_ProvideValidatePasswordFactory.provideValidatePassword(singletonCImpl.provideResourceProvider.get());

          case 44: // app.norsanor.sedmanshoesltd.domain.ValidateConfirmPassword 
          return (T) AppModule_ProvideConfirmPasswordFactory.provideConfirmPassword(singletonCImpl.provideResourceProvider.get());

          case 45: // app.norsanor.sedmanshoesltd.domain.ValidatePhone 
          return (T) AppModule_ProvideValidatePhoneFactory.provideValidatePhone(singletonCImpl.provideResourceProvider.get());

          // Any id outside 0 to 45 throws AssertionError carrying that id.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Needs no arguments beyond the root it was created with.
  private static final class ActivityRetainedCBuilder implements NorsaNorApplication_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public NorsaNorApplication_HiltComponents.ActivityRetainedC build() {
      // Each build() creates a new retained component, whose constructor sets up its own lifecycle
      // provider.
      return new ActivityRetainedCImpl(singletonCImpl);
    }
  }
}
