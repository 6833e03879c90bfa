/*
 * Sends each analytics action or state event to every data source in list order, one after
 * another, suspending on each. With an empty list nothing is sent, and an exception from one
 * source stops delivery to the sources after it.
 */
package mlb.atbat.data.repository

import mlb.atbat.data.datasource.AnalyticsDataSource
import mlb.atbat.domain.model.analytics.AnalyticsEvent
import mlb.atbat.domain.repository.AnalyticsRepository

class ActionTrackingAnalyticsRepository(private val analyticsDataSource: List<AnalyticsDataSource>) :
    AnalyticsRepository {

    override suspend fun trackAction(action: AnalyticsEvent) {
        analyticsDataSource.forEach(action = { source -> source.sendAction(action = action) })
    }

    override suspend fun trackState(stateEvent: AnalyticsEvent) {
        analyticsDataSource.forEach(action = { source -> source.sendState(stateEvent = stateEvent) })
    }

}
