/*
 * Supplies OkHttpClient objects from the no-argument getOkHttpClient method on
 * NetworkModule.INSTANCE, through one shared factory object.
 */
package app.norsanor.sedmanshoesltd.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class NetworkModule_GetOkHttpClientFactory implements Factory<OkHttpClient> {
  @Override
  public OkHttpClient get() {
    return getOkHttpClient();
  }

  public static NetworkModule_GetOkHttpClientFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OkHttpClient getOkHttpClient() {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.getOkHttpClient());
  }

  /**
   * This holder is initialized once, on first access from create, so every create call returns the
   * same factory.
   */
  private static final class InstanceHolder {
    private static final NetworkModule_GetOkHttpClientFactory INSTANCE = new NetworkModule_GetOkHttpClientFactory();
  }
}
