/*
 * Supplies the app's AnalyticsWriter as a CombinedAnalyticsWriter wrapping one
 * NorsaNorAnalyticsWriter, built from a token in string resources and the production environment.
 */
package app.norsanor.core.di

import android.content.Context
import app.norsanor.resources.R
import app.norsanor.storelabcore.analytics.AnalyticsWriter
import app.norsanor.storelabcore.analytics.CombinedAnalyticsWriter
import app.norsanor.storelabcore.norsanor.NorsaNorAnalyticsWriter
import app.norsanor.storelabcore.util.ApiEnvironment
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton

@Module
object Analytics {

    /**
     * Singleton scope means one writer instance is created and shared within its component.
     */
    @Singleton
    @Provides
    fun provideNorsaNorAnalytics(
        @ApplicationContext context: Context,
    ): AnalyticsWriter {
        // Fixed to PRODUCTION for every build.
        val apiEnvironment = ApiEnvironment.PRODUCTION
        val serviceKey = context.getString(R.string.analytics_service_token)
        // Each writer in this list is handed to CombinedAnalyticsWriter; only one destination is
        // configured.
        val analyticsDestinations = listOf(
            NorsaNorAnalyticsWriter(serviceKey, apiEnvironment),
        )

        return CombinedAnalyticsWriter(analyticsDestinations)
    }
}
