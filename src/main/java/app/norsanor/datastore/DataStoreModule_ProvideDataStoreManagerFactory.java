/*
 * get() reads a Context from its provider and passes it to the static provideDataStoreManager,
 * which calls DataStoreModule and throws if the result is null. This factory does no caching of
 * its own: each call builds a new DataStoreManagerImpl. Keeping a single instance is left to the
 * @Singleton scoping in the component that uses this factory.
 */
package app.norsanor.datastore;

import android.content.Context;

import app.norsanor.domain.repository.DataStoreManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the DataStoreManager from DataStoreModule, built on the application Context.
 */
public final class DataStoreModule_ProvideDataStoreManagerFactory implements Factory<DataStoreManager> {
  private final Provider<Context> contextProvider;

  public DataStoreModule_ProvideDataStoreManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DataStoreManager get() {
    return provideDataStoreManager(contextProvider.get());
  }

  public static DataStoreModule_ProvideDataStoreManagerFactory create(Provider<Context> contextProvider) {
    return new DataStoreModule_ProvideDataStoreManagerFactory(contextProvider);
  }

  public static DataStoreManager provideDataStoreManager(Context context) {
    return Preconditions.checkNotNullFromProvides(DataStoreModule.INSTANCE.provideDataStoreManager(context));
  }
}
