/*
 * Creates OneSignalRepositoryImpl for Dagger from three providers: the OneSignalApi, an Android
 * Context and the DataStoreManager. The constructor and create only store the providers. get()
 * resolves them and passes them to newInstance, which is the single step that calls the
 * OneSignalRepositoryImpl constructor.
 */
package app.norsanor.sedmanshoesltd.onesignal;

import android.content.Context;

import app.norsanor.data.api.OneSignalApi;
import app.norsanor.domain.repository.DataStoreManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OneSignalRepositoryImpl_Factory implements Factory<OneSignalRepositoryImpl> {
  private final Provider<OneSignalApi> apiProvider;

  private final Provider<Context> contextProvider;

  private final Provider<DataStoreManager> dataStoreManagerProvider;

  public OneSignalRepositoryImpl_Factory(Provider<OneSignalApi> apiProvider,
      Provider<Context> contextProvider, Provider<DataStoreManager> dataStoreManagerProvider) {
    this.apiProvider = apiProvider;
    this.contextProvider = contextProvider;
    this.dataStoreManagerProvider = dataStoreManagerProvider;
  }

  @Override
  public OneSignalRepositoryImpl get() {
    // Resolves all three providers on every call, so each get() yields a new
    // OneSignalRepositoryImpl rather than a shared one.
    return newInstance(apiProvider.get(), contextProvider.get(), dataStoreManagerProvider.get());
  }

  public static OneSignalRepositoryImpl_Factory create(Provider<OneSignalApi> apiProvider,
      Provider<Context> contextProvider, Provider<DataStoreManager> dataStoreManagerProvider) {
    return new OneSignalRepositoryImpl_Factory(apiProvider, contextProvider, dataStoreManagerProvider);
  }

  public static OneSignalRepositoryImpl newInstance(OneSignalApi api, Context context,
      DataStoreManager dataStoreManager) {
    return new OneSignalRepositoryImpl(api, context, dataStoreManager);
  }
}
