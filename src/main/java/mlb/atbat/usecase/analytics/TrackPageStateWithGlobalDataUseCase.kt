/*
 * Attaches global analytics data to a state event, then hands the event to the repository for
 * tracking.
 */
package mlb.atbat.usecase.analytics

import mlb.atbat.domain.model.analytics.AnalyticsEvent
import mlb.atbat.domain.repository.AnalyticsRepository

class TrackPageStateWithGlobalDataUseCase(
    private val analyticsRepository: AnalyticsRepository,
    private val getGlobalAnalyticsData: GlobalAnalyticsDataUseCase
) {
    suspend operator fun invoke(stateEvent: AnalyticsEvent) {
        // This runs before trackState so the tracked event carries the data, and it overwrites any
        // map already on the event.
        stateEvent.globalDataMap = getGlobalAnalyticsData()
        analyticsRepository.trackState(stateEvent)
    }
}
