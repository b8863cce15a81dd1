/*
 * Builds a GetProductRecommendationsByOrder from a DataStoreManager, a CustomerRepository and a
 * ProductRepository, each drawn from its own provider. Every get() asks all three providers once
 * and returns a new instance. Whether those dependencies are shared between instances depends only
 * on what the providers hand out.
 */
package app.norsanor.domain.interactor.products;

import app.norsanor.domain.repository.CustomerRepository;
import app.norsanor.domain.repository.DataStoreManager;
import app.norsanor.domain.repository.ProductRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetProductRecommendationsByOrder_Factory implements Factory<GetProductRecommendationsByOrder> {
  private final Provider<DataStoreManager> dataStoreProvider;

  private final Provider<CustomerRepository> customerProvider;

  private final Provider<ProductRepository> productRepositoryProvider;

  public GetProductRecommendationsByOrder_Factory(Provider<DataStoreManager> dataStoreProvider,
      Provider<CustomerRepository> customerProvider,
      Provider<ProductRepository> productRepositoryProvider) {
    this.dataStoreProvider = dataStoreProvider;
    this.customerProvider = customerProvider;
    this.productRepositoryProvider = productRepositoryProvider;
  }

  @Override
  public GetProductRecommendationsByOrder get() {
    // Arguments are evaluated left to right, so the data store provider is called first and the
    // product repository provider last. If one of them throws, the later providers are skipped and
    // nothing is built.
    return newInstance(dataStoreProvider.get(), customerProvider.get(), productRepositoryProvider.get());
  }

  public static GetProductRecommendationsByOrder_Factory create(
      Provider<DataStoreManager> dataStoreProvider, Provider<CustomerRepository> customerProvider,
      Provider<ProductRepository> productRepositoryProvider) {
    return new GetProductRecommendationsByOrder_Factory(dataStoreProvider, customerProvider, productRepositoryProvider);
  }

  public static GetProductRecommendationsByOrder newInstance(DataStoreManager dataStore,
      CustomerRepository customer, ProductRepository productRepository) {
    return new GetProductRecommendationsByOrder(dataStore, customer, productRepository);
  }
}
