/*
 * Assembles a GetCollections from a DataStoreManager, a ClientRepository and a ResourceProvider.
 * The three providers are held in final fields set once by the constructor. Every get() pulls one
 * value from each provider and constructs a new GetCollections with them.
 */
package app.norsanor.domain.interactor.shop;

import app.norsanor.core.ResourceProvider;
import app.norsanor.domain.repository.ClientRepository;
import app.norsanor.domain.repository.DataStoreManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetCollections_Factory implements Factory<GetCollections> {
  private final Provider<DataStoreManager> dataStoreManagerProvider;

  private final Provider<ClientRepository> clientRepositoryProvider;

  /**
   * This field holds a provider of ResourceProvider values, not a ResourceProvider itself; get()
   * unwraps it.
   */
  private final Provider<ResourceProvider> resourceProvider;

  public GetCollections_Factory(Provider<DataStoreManager> dataStoreManagerProvider,
      Provider<ClientRepository> clientRepositoryProvider,
      Provider<ResourceProvider> resourceProvider) {
    this.dataStoreManagerProvider = dataStoreManagerProvider;
    this.clientRepositoryProvider = clientRepositoryProvider;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public GetCollections get() {
    // Providers are called in field order: data store manager, then client repository, then
    // resource provider. A failure in any one leaves the rest uncalled.
    return newInstance(dataStoreManagerProvider.get(), clientRepositoryProvider.get(), resourceProvider.get());
  }

  public static GetCollections_Factory create(Provider<DataStoreManager> dataStoreManagerProvider,
      Provider<ClientRepository> clientRepositoryProvider,
      Provider<ResourceProvider> resourceProvider) {
    return new GetCollections_Factory(dataStoreManagerProvider, clientRepositoryProvider, resourceProvider);
  }

  public static GetCollections newInstance(DataStoreManager dataStoreManager,
      ClientRepository clientRepository, ResourceProvider resourceProvider) {
    return new GetCollections(dataStoreManager, clientRepository, resourceProvider);
  }
}
