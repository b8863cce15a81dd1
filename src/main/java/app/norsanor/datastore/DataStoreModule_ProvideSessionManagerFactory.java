/*
 * get() takes a Context from its provider and hands it to the static provideSessionManager, which
 * calls DataStoreModule and throws on a null result. Called directly, each call builds a new
 * SessionManagerImpl. Any sharing of one instance comes from the component's @Singleton scoping
 * around this factory.
 */
package app.norsanor.datastore;

import android.content.Context;

import app.norsanor.domain.repository.SessionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the SessionManager from DataStoreModule, built on the application Context.
 */
public final class DataStoreModule_ProvideSessionManagerFactory implements Factory<SessionManager> {
  private final Provider<Context> contextProvider;

  public DataStoreModule_ProvideSessionManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SessionManager get() {
    return provideSessionManager(contextProvider.get());
  }

  public static DataStoreModule_ProvideSessionManagerFactory create(Provider<Context> contextProvider) {
    return new DataStoreModule_ProvideSessionManagerFactory(contextProvider);
  }

  public static SessionManager provideSessionManager(Context context) {
    return Preconditions.checkNotNullFromProvides(DataStoreModule.INSTANCE.provideSessionManager(context));
  }
}
