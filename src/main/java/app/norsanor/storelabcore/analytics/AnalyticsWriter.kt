/*
 * Base for analytics sinks: each one receives one event with its string parameters and may
 * suspend.
 */
package app.norsanor.storelabcore.analytics

import app.norsanor.storelabcore.norsanor.SLAnalytics

/**
 * A destination for analytics events.
 */
abstract class AnalyticsWriter {
    abstract suspend fun logEvent(event: SLAnalytics.Event, properties: Map<SLAnalytics.Parameter, String>)
}
