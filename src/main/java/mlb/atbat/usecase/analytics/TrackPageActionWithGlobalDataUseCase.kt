package mlb.atbat.usecase.analytics

import mlb.atbat.domain.model.analytics.AnalyticsEvent
import mlb.atbat.domain.repository.AnalyticsRepository

/**
 * Attaches the global analytics data to an action just before it is tracked.
 */
class TrackPageActionWithGlobalDataUseCase(
    private val analyticsRepository: AnalyticsRepository,
    private val getGlobalAnalyticsData: GlobalAnalyticsDataUseCase
) {
    /**
     * Track a page action after attaching the global analytics data to it.
     *
     * @param action the action and its attributes
     */
    suspend operator fun invoke(action: AnalyticsEvent) {
        // The global data is rebuilt on every call and replaces any map already on the action. It
        // is set before tracking so the repository receives it.
        action.globalDataMap = getGlobalAnalyticsData()
        analyticsRepository.trackAction(action = action)
    }
}
