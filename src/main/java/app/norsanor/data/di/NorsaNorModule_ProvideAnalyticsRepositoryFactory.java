/*
 * Supplies the analytics repository, which depends on the analytics writer, the session manager,
 * the data store manager and a Context. Each dependency is held as a provider and resolved only
 * inside get. The resolved objects go to NorsaNorModule.provideAnalyticsRepository in that same
 * order.
 */
package app.norsanor.data.di;

import android.content.Context;

import app.norsanor.domain.repository.AnalyticsRepository;
import app.norsanor.domain.repository.DataStoreManager;
import app.norsanor.domain.repository.SessionManager;
import app.norsanor.storelabcore.analytics.AnalyticsWriter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NorsaNorModule_ProvideAnalyticsRepositoryFactory implements Factory<AnalyticsRepository> {
  private final Provider<AnalyticsWriter> analyticsWriterProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<DataStoreManager> dataStoreManagerProvider;

  private final Provider<Context> contextProvider;

  /**
   * Storing providers rather than instances means none of the four dependencies is built when the
   * factory itself is created.
   */
  public NorsaNorModule_ProvideAnalyticsRepositoryFactory(Provider<AnalyticsWriter> analyticsWriterProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<DataStoreManager> dataStoreManagerProvider,
      Provider<Context> contextProvider) {
    this.analyticsWriterProvider = analyticsWriterProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.dataStoreManagerProvider = dataStoreManagerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public AnalyticsRepository get() {
    // All four providers are asked on each call, so any dependency the component does not cache is
    // built afresh for every repository.
    return provideAnalyticsRepository(analyticsWriterProvider.get(), sessionManagerProvider.get(), dataStoreManagerProvider.get(), contextProvider.get());
  }

  public static NorsaNorModule_ProvideAnalyticsRepositoryFactory create(Provider<AnalyticsWriter> analyticsWriterProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<DataStoreManager> dataStoreManagerProvider,
      Provider<Context> contextProvider) {
    return new NorsaNorModule_ProvideAnalyticsRepositoryFactory(analyticsWriterProvider, sessionManagerProvider, dataStoreManagerProvider, contextProvider);
  }

  public static AnalyticsRepository provideAnalyticsRepository(AnalyticsWriter analyticsWriter, SessionManager sessionManager, DataStoreManager dataStoreManager, Context context) {
    // Throws if the module returns null, so callers never see a null repository.
    return Preconditions.checkNotNullFromProvides(NorsaNorModule.INSTANCE.provideAnalyticsRepository(analyticsWriter, sessionManager, dataStoreManager, context));
  }
}
