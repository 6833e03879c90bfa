/*
 * Forwards analytics events from the UI to tracking use cases, launching each call in
 * viewModelScope so pending work is cancelled when the ViewModel is cleared. State and navigation
 * events are both sent through the same page-state use case.
 */
package mlb.atbat.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import mlb.atbat.domain.enumerable.MediaContentType
import mlb.atbat.domain.model.analytics.AnalyticsContext
import mlb.atbat.domain.model.analytics.AnalyticsEvent
import mlb.atbat.domain.model.analytics.AnalyticsNavigationEvent
import mlb.atbat.domain.model.analytics.AnalyticsStateEvent
import mlb.atbat.usecase.analytics.TrackPageActionWithGlobalDataUseCase
import mlb.atbat.usecase.analytics.TrackPageStateWithGlobalDataUseCase
import mlb.atbat.util.AnalyticsUtil

class AnalyticsViewModel(
    private val trackPageAction: TrackPageActionWithGlobalDataUseCase,
    private val trackPageState: TrackPageStateWithGlobalDataUseCase,
    private val analyticsUtil: AnalyticsUtil
) : ViewModel() {
    /**
     * Returns the launched Job so a caller can join or cancel it.
     */
    fun trackActionEvent(analyticsEvent: AnalyticsEvent): Job =
        viewModelScope.launch {
            trackPageAction(analyticsEvent)
        }

    fun trackStateEvent(analyticsContext: AnalyticsContext): Job =
        viewModelScope.launch {
            val event: AnalyticsEvent = AnalyticsStateEvent(analyticsContext)
            trackPageState(event)
        }

    /**
     * Navigation is reported as a page state, not an action.
     */
    fun trackNavigationEvent(destination: String, navData: Map<String, String>): Job =
        viewModelScope.launch {
            val event: AnalyticsEvent = AnalyticsNavigationEvent(destination, navData)
            trackPageState(event)
        }

    /**
     * Unlike the other methods this runs synchronously on the caller's thread.
     */
    fun trackVideoStartAttempt(attemptResult: Int, mediaContentType: MediaContentType) {
        analyticsUtil.trackVideoStartAttempt(attemptResult, mediaContentType)
    }
}
