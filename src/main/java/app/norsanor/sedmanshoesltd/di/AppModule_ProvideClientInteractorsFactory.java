/*
 * Supplies ClientInteractor objects on demand by asking two providers for a ClientRepository and a
 * DataStoreManager, then handing both to the module method on the shared AppModule instance. The
 * get method pulls fresh dependencies on every call. The static helper lets callers that already
 * hold the dependencies skip the providers. Both paths pass through the same null check.
 */
package app.norsanor.sedmanshoesltd.di;

import app.norsanor.domain.repository.ClientRepository;
import app.norsanor.domain.repository.DataStoreManager;
import app.norsanor.sedmanshoesltd.domain.ClientInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideClientInteractorsFactory implements Factory<ClientInteractor> {
  private final Provider<ClientRepository> clientRepositoryProvider;

  private final Provider<DataStoreManager> dataStoreManagerProvider;

  public AppModule_ProvideClientInteractorsFactory(
      Provider<ClientRepository> clientRepositoryProvider,
      Provider<DataStoreManager> dataStoreManagerProvider) {
    this.clientRepositoryProvider = clientRepositoryProvider;
    this.dataStoreManagerProvider = dataStoreManagerProvider;
  }

  @Override
  public ClientInteractor get() {
    // Java evaluates arguments left to right, so the repository provider is always asked before
    // the data store provider.
    return provideClientInteractors(clientRepositoryProvider.get(), dataStoreManagerProvider.get());
  }

  public static AppModule_ProvideClientInteractorsFactory create(
      Provider<ClientRepository> clientRepositoryProvider,
      Provider<DataStoreManager> dataStoreManagerProvider) {
    return new AppModule_ProvideClientInteractorsFactory(clientRepositoryProvider, dataStoreManagerProvider);
  }

  public static ClientInteractor provideClientInteractors(ClientRepository clientRepository,
      DataStoreManager dataStoreManager) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideClientInteractors(clientRepository, dataStoreManager));
  }
}
