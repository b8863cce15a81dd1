package app.norsanor.storelabcore.analytics

import app.norsanor.storelabcore.norsanor.SLAnalytics

/**
 * Forwards each event to every writer, in list order.
 */
class CombinedAnalyticsWriter(private val writers: List<AnalyticsWriter>) : AnalyticsWriter() {
    override suspend fun logEvent(event: SLAnalytics.Event, properties: Map<SLAnalytics.Parameter, String>) {
        writers.forEach { it.logEvent(event, properties) }
    }
}
