/*
 * Gives dependents a ResourceProvider. On every get() it reads the Context from its provider and
 * passes it to AppModule.provideResourceProvider, without keeping the result.
 */
package app.norsanor.sedmanshoesltd.di;

import android.content.Context;

import app.norsanor.core.ResourceProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the ResourceProvider from AppModule, built on the application Context.
 */
public final class AppModule_ProvideResourceProviderFactory implements Factory<ResourceProvider> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideResourceProviderFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ResourceProvider get() {
    return provideResourceProvider(contextProvider.get());
  }

  public static AppModule_ProvideResourceProviderFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvideResourceProviderFactory(contextProvider);
  }

  public static ResourceProvider provideResourceProvider(Context context) {
    // checkNotNullFromProvides throws if the module method returns null, so callers of this method
    // never receive a null provider.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideResourceProvider(context));
  }
}
