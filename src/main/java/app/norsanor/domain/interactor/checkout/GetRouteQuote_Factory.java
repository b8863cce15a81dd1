/*
 * Builds GetRouteQuote objects for Dagger from a RouteApi, the GetCart interactor and the
 * GetRouteVariant interactor; unlike its neighbours, it takes no checkout repository.
 * GetRouteVariant_Factory builds GetRouteVariant from a checkout repository and a
 * ResourceProvider, so one get() here can cascade into constructing that interactor too. Providers
 * are read in declaration order.
 */
package app.norsanor.domain.interactor.checkout;

import app.shopify.route.RouteApi;
import app.norsanor.domain.interactor.cart.GetCart;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetRouteQuote_Factory implements Factory<GetRouteQuote> {
  private final Provider<RouteApi> routeApiProvider;

  private final Provider<GetCart> getCartProvider;

  /**
   * This provider of the variant-lookup use case is read anew for each GetRouteQuote.
   */
  private final Provider<GetRouteVariant> getRouteVariantProvider;

  public GetRouteQuote_Factory(Provider<RouteApi> routeApiProvider,
      Provider<GetCart> getCartProvider, Provider<GetRouteVariant> getRouteVariantProvider) {
    this.routeApiProvider = routeApiProvider;
    this.getCartProvider = getCartProvider;
    this.getRouteVariantProvider = getRouteVariantProvider;
  }

  @Override
  public GetRouteQuote get() {
    return newInstance(routeApiProvider.get(), getCartProvider.get(), getRouteVariantProvider.get());
  }

  public static GetRouteQuote_Factory create(Provider<RouteApi> routeApiProvider,
      Provider<GetCart> getCartProvider, Provider<GetRouteVariant> getRouteVariantProvider) {
    return new GetRouteQuote_Factory(routeApiProvider, getCartProvider, getRouteVariantProvider);
  }

  public static GetRouteQuote newInstance(RouteApi routeApi, GetCart getCart,
      GetRouteVariant getRouteVariant) {
    return new GetRouteQuote(routeApi, getCart, getRouteVariant);
  }
}
