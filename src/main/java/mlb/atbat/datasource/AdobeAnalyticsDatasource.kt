/*
 * Forwards analytics events to Adobe Mobile Core and logs each one through Timber first. Actions
 * go to trackAction, and states go to trackState only when the event is an AnalyticsStateEvent.
 */
package mlb.atbat.datasource

import com.adobe.marketing.mobile.MobileCore
import mlb.atbat.data.datasource.AnalyticsDataSource
import mlb.atbat.domain.model.analytics.AnalyticsEvent
import mlb.atbat.domain.model.analytics.AnalyticsStateEvent
import timber.log.Timber

class AdobeAnalyticsDatasource : AnalyticsDataSource {

    override suspend fun sendAction(action: AnalyticsEvent) {
        Timber.i("Tracking Action: ${action.action} \n Event Data ${action.eventData}")
        MobileCore.trackAction(action.action, action.data)
    }

    override suspend fun sendState(stateEvent: AnalyticsEvent) {
        // Any other AnalyticsEvent subtype is dropped without being tracked or logged.
        if(stateEvent is AnalyticsStateEvent) {
            if(!stateEvent.data.isEmpty()) {
                Timber.i("Tracking State: ${stateEvent.action} \n Event Data ${stateEvent.data}")
            } else {
                Timber.i("Tracking State: ${stateEvent.action}")
            }
            MobileCore.trackState(stateEvent.action, stateEvent.data)
        }
    }
}
