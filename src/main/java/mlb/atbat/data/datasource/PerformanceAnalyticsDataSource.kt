package mlb.atbat.data.datasource

import mlb.atbat.domain.model.analytics.PerformanceAnalyticsEvent

/**
 * allows sending off performance based analytics events.
 */
interface PerformanceAnalyticsDataSource {
    /**
     * Suspends while the event is sent; the caller chooses the dispatcher.
     */
    suspend fun sendAction(performanceAnalyticsEvent: PerformanceAnalyticsEvent)
}
