/*
 * Builds GetCustomerInfo objects with their constructor from a GetCustomerDetails use case, a
 * NorsaNorCoreInitializer and a ResourceProvider. GetCustomerDetails is itself built from a data
 * store and two repositories, so resolving this factory's first provider needs those as well.
 */
package app.norsanor.sedmanshoesltd.domain;

import app.norsanor.core.ResourceProvider;
import app.norsanor.domain.utils.NorsaNorCoreInitializer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetCustomerInfo_Factory implements Factory<GetCustomerInfo> {
  /**
   * Supplies the GetCustomerDetails use case, which the constructor receives as its getCustomer
   * argument.
   */
  private final Provider<GetCustomerDetails> getCustomerProvider;

  private final Provider<NorsaNorCoreInitializer> norsaNorCoreProvider;

  private final Provider<ResourceProvider> resourceProvider;

  public GetCustomerInfo_Factory(Provider<GetCustomerDetails> getCustomerProvider,
      Provider<NorsaNorCoreInitializer> norsaNorCoreProvider,
      Provider<ResourceProvider> resourceProvider) {
    this.getCustomerProvider = getCustomerProvider;
    this.norsaNorCoreProvider = norsaNorCoreProvider;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public GetCustomerInfo get() {
    // A new GetCustomerInfo is made on every call, and all three providers are asked again in
    // argument order.
    return newInstance(getCustomerProvider.get(), norsaNorCoreProvider.get(), resourceProvider.get());
  }

  public static GetCustomerInfo_Factory create(
      Provider<GetCustomerDetails> getCustomerProvider,
      Provider<NorsaNorCoreInitializer> norsaNorCoreProvider,
      Provider<ResourceProvider> resourceProvider) {
    return new GetCustomerInfo_Factory(getCustomerProvider, norsaNorCoreProvider, resourceProvider);
  }

  public static GetCustomerInfo newInstance(GetCustomerDetails getCustomer,
      NorsaNorCoreInitializer norsaNorCore, ResourceProvider resourceProvider) {
    return new GetCustomerInfo(getCustomer, norsaNorCore, resourceProvider);
  }
}
