package app.shopify.route;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies RouteApi from the module's provider method; it takes no inputs, so one instance serves
 * every get().
 */
public final class RouteModule_ProvideRouteApiFactory implements Factory<RouteApi> {
  @Override
  public RouteApi get() {
    return provideRouteApi();
  }

  public static RouteModule_ProvideRouteApiFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RouteApi provideRouteApi() {
    return Preconditions.checkNotNullFromProvides(RouteModule.INSTANCE.provideRouteApi());
  }

  private static final class InstanceHolder {
    private static final RouteModule_ProvideRouteApiFactory INSTANCE = new RouteModule_ProvideRouteApiFactory();
  }
}
