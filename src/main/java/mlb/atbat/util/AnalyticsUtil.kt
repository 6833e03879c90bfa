/*
 * Reports a video start attempt to analytics without blocking the caller by doing the work in a
 * new coroutine on the default dispatcher. It first builds a page context from the root analytics
 * context and two page names read from resources. It then passes the use case a VideoEvent named
 * by the given string resource and carrying the content type.
 */
package mlb.atbat.util

import android.app.Application
import androidx.annotation.StringRes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import mlb.atbat.base.R
import mlb.atbat.domain.enumerable.MediaContentType
import mlb.atbat.domain.model.analytics.AnalyticsContext
import mlb.atbat.domain.model.analytics.AnalyticsRootContext
import mlb.atbat.domain.model.analytics.VideoEvent
import mlb.atbat.usecase.analytics.TrackPageActionWithGlobalDataUseCase

class AnalyticsUtil(
    private val trackPageActionWithGlobalDataUseCase: TrackPageActionWithGlobalDataUseCase,
    private val analyticsRootContext: AnalyticsRootContext,
    private val application: Application
) {

    fun trackVideoStartAttempt(@StringRes attemptResult: Int, mediaContentType: MediaContentType) {
        // A new CoroutineScope is created for each call and is not tied to any lifecycle, so the
        // caller gets no result or error back.
        CoroutineScope(Dispatchers.Default).launch {
            // The page names are ordered from the video page to the start-attempt page and are
            // read from application resources.
            val context = AnalyticsContext.fromContext(
                context = analyticsRootContext,
                orderedPageNames = listOf(
                    application.resources.getString(R.string.analytics_mlbtv_page),
                    application.resources.getString(R.string.analytics_video_start_attempt)
                )
            )
            // Only the event name and content type carry data; the title, content id and slug are
            // left as empty strings.
            val event = VideoEvent(
                analyticsContext = context,
                eventName = application.resources.getString(attemptResult),
                title = "",
                contentType = mediaContentType,
                contentId = "",
                slug = ""
            )
            trackPageActionWithGlobalDataUseCase(event)
        }
    }
}
