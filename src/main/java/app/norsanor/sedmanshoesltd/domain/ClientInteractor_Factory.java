/*
 * Builds ClientInteractor objects directly with the ClientInteractor constructor, taking a
 * ClientRepository and a DataStoreManager from two providers. Unlike
 * AppModule_ProvideClientInteractorsFactory, which yields the same type, this path calls new and
 * runs no null check.
 */
package app.norsanor.sedmanshoesltd.domain;

import app.norsanor.domain.repository.ClientRepository;
import app.norsanor.domain.repository.DataStoreManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClientInteractor_Factory implements Factory<ClientInteractor> {
  private final Provider<ClientRepository> repositoryProvider;

  private final Provider<DataStoreManager> dataStoreManagerProvider;

  public ClientInteractor_Factory(Provider<ClientRepository> repositoryProvider,
      Provider<DataStoreManager> dataStoreManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.dataStoreManagerProvider = dataStoreManagerProvider;
  }

  @Override
  public ClientInteractor get() {
    // Every call asks both providers again and constructs a new ClientInteractor, so this factory
    // never shares an instance between calls.
    return newInstance(repositoryProvider.get(), dataStoreManagerProvider.get());
  }

  public static ClientInteractor_Factory create(Provider<ClientRepository> repositoryProvider,
      Provider<DataStoreManager> dataStoreManagerProvider) {
    return new ClientInteractor_Factory(repositoryProvider, dataStoreManagerProvider);
  }

  public static ClientInteractor newInstance(ClientRepository repository,
      DataStoreManager dataStoreManager) {
    return new ClientInteractor(repository, dataStoreManager);
  }
}
