/*
 * Suspending contract for sending analytics events, split into actions and state events.
 */
package mlb.atbat.domain.repository

import mlb.atbat.domain.model.analytics.AnalyticsEvent

interface AnalyticsRepository {

    suspend fun trackAction(action: AnalyticsEvent)

    suspend fun trackState(stateEvent: AnalyticsEvent)
}
