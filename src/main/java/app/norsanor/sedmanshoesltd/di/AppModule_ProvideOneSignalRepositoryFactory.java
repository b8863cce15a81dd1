/*
 * Supplies OneSignalRepository objects by gathering a OneSignalApi, a DataStoreManager and an
 * Android Context from three providers and passing them to the module method on
 * AppModule.INSTANCE. The factory holds only the providers, so each get call asks all three again.
 * The static provideOneSignalRepository path takes ready objects instead. Both paths end in the
 * same null check.
 */
package app.norsanor.sedmanshoesltd.di;

import android.content.Context;

import app.norsanor.data.api.OneSignalApi;
import app.norsanor.domain.repository.DataStoreManager;
import app.norsanor.domain.repository.OneSignalRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideOneSignalRepositoryFactory implements Factory<OneSignalRepository> {
  private final Provider<OneSignalApi> apiProvider;

  private final Provider<DataStoreManager> dataStoreManagerProvider;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideOneSignalRepositoryFactory(Provider<OneSignalApi> apiProvider,
      Provider<DataStoreManager> dataStoreManagerProvider, Provider<Context> contextProvider) {
    this.apiProvider = apiProvider;
    this.dataStoreManagerProvider = dataStoreManagerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public OneSignalRepository get() {
    // Providers are asked in argument order: api first, then data store, then context.
    return provideOneSignalRepository(apiProvider.get(), dataStoreManagerProvider.get(), contextProvider.get());
  }

  public static AppModule_ProvideOneSignalRepositoryFactory create(Provider<OneSignalApi> apiProvider,
      Provider<DataStoreManager> dataStoreManagerProvider, Provider<Context> contextProvider) {
    return new AppModule_ProvideOneSignalRepositoryFactory(apiProvider, dataStoreManagerProvider, contextProvider);
  }

  public static OneSignalRepository provideOneSignalRepository(OneSignalApi api,
      DataStoreManager dataStoreManager, Context context) {
    // A null result from the module method raises NullPointerException here instead of being
    // passed on to whoever requested the repository.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideOneSignalRepository(api, dataStoreManager, context));
  }
}
