/*
 * Builds the client repository from the client API and a resource provider. Both are held as
 * providers, resolved in get and passed to NorsaNorModule.provideClientRepository.
 */
package app.norsanor.data.di;

import app.norsanor.core.ResourceProvider;
import app.norsanor.data.api.ClientApi;
import app.norsanor.domain.repository.ClientRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NorsaNorModule_ProvideClientRepositoryFactory implements Factory<ClientRepository> {
  private final Provider<ClientApi> clientApiProvider;

  private final Provider<ResourceProvider> resourceProviderProvider;

  public NorsaNorModule_ProvideClientRepositoryFactory(Provider<ClientApi> clientApiProvider,
      Provider<ResourceProvider> resourceProviderProvider) {
    this.clientApiProvider = clientApiProvider;
    this.resourceProviderProvider = resourceProviderProvider;
  }

  @Override
  public ClientRepository get() {
    // The API comes first and the resource provider second, matching the module method's parameter
    // order.
    return provideClientRepository(clientApiProvider.get(), resourceProviderProvider.get());
  }

  public static NorsaNorModule_ProvideClientRepositoryFactory create(Provider<ClientApi> clientApiProvider,
      Provider<ResourceProvider> resourceProviderProvider) {
    return new NorsaNorModule_ProvideClientRepositoryFactory(clientApiProvider, resourceProviderProvider);
  }

  public static ClientRepository provideClientRepository(ClientApi clientApi, ResourceProvider resourceProvider) {
    // Callers that hold both objects can call this directly without the providers. A null from the
    // module throws instead of being returned.
    return Preconditions.checkNotNullFromProvides(NorsaNorModule.INSTANCE.provideClientRepository(clientApi, resourceProvider));
  }
}
