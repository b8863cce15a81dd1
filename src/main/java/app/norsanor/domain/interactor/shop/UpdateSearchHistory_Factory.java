/*
 * Makes an UpdateSearchHistory from a DataStoreManager and an AnalyticsRepository, obtaining both
 * from providers on every get() call and returning a new instance each time.
 */
package app.norsanor.domain.interactor.shop;

import app.norsanor.domain.repository.AnalyticsRepository;
import app.norsanor.domain.repository.DataStoreManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateSearchHistory_Factory implements Factory<UpdateSearchHistory> {
  private final Provider<DataStoreManager> dataStoreManagerProvider;

  private final Provider<AnalyticsRepository> analyticsProvider;

  public UpdateSearchHistory_Factory(Provider<DataStoreManager> dataStoreManagerProvider,
      Provider<AnalyticsRepository> analyticsProvider) {
    this.dataStoreManagerProvider = dataStoreManagerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public UpdateSearchHistory get() {
    // The data store manager provider runs before the analytics provider. If the first throws,
    // analytics is never requested.
    return newInstance(dataStoreManagerProvider.get(), analyticsProvider.get());
  }

  public static UpdateSearchHistory_Factory create(
      Provider<DataStoreManager> dataStoreManagerProvider,
      Provider<AnalyticsRepository> analyticsProvider) {
    return new UpdateSearchHistory_Factory(dataStoreManagerProvider, analyticsProvider);
  }

  /**
   * Callers that already have both values can build the instance here without going through
   * providers.
   */
  public static UpdateSearchHistory newInstance(DataStoreManager dataStoreManager,
      AnalyticsRepository analyticsRepository) {
    return new UpdateSearchHistory(dataStoreManager, analyticsRepository);
  }
}
