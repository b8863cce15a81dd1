package app.norsanor.core.di;

import android.content.Context;

import app.norsanor.storelabcore.analytics.AnalyticsWriter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the combined AnalyticsWriter from the Analytics module.
 */
public final class Analytics_ProvideNorsaNorAnalyticsFactory implements Factory<AnalyticsWriter> {
  private final Provider<Context> contextProvider;

  public Analytics_ProvideNorsaNorAnalyticsFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AnalyticsWriter get() {
    return provideNorsaNorAnalytics(contextProvider.get());
  }

  public static Analytics_ProvideNorsaNorAnalyticsFactory create(Provider<Context> contextProvider) {
    return new Analytics_ProvideNorsaNorAnalyticsFactory(contextProvider);
  }

  public static AnalyticsWriter provideNorsaNorAnalytics(Context context) {
    return Preconditions.checkNotNullFromProvides(Analytics.INSTANCE.provideNorsaNorAnalytics(context));
  }
}
