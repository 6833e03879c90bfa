/*
 * Contract for sending analytics events, split into actions and state events.
 */
package mlb.atbat.data.datasource

import mlb.atbat.domain.model.analytics.AnalyticsEvent

interface AnalyticsDataSource {
    suspend fun sendAction(action: AnalyticsEvent)
    suspend fun sendState(stateEvent: AnalyticsEvent)
}
