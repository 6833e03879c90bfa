/*
 * Builds the Google DAI listener for a stream: a linear listener when pod serving is enabled for
 * the stream element, and a legacy listener otherwise. Both get their dependencies from Koin. The
 * analytics root context may be missing, and any other failure comes back as a failed Result.
 */
package mlb.atbat.media.player.listener.dai

import kotlinx.coroutines.CoroutineScope

import mlb.atbat.annotation.OpenForTesting
import mlb.atbat.domain.model.analytics.AnalyticsRootContext
import mlb.atbat.domain.model.media.StreamElement
import mlb.atbat.usecase.dai.IsPodServingEnabledUseCase

import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.qualifier.named

@OpenForTesting
class GoogleDaiListenerFactory(
    private val isPodServingEnabled: IsPodServingEnabledUseCase
) : KoinComponent {
    /**
     * Because runCatching wraps the whole body, a failed pod-serving check or a missing Koin
     * binding gives Result.failure instead of throwing to the caller.
     */
    fun create(scope: CoroutineScope, streamElement: StreamElement): Result<GoogleDaiListener> = runCatching {
        when (isPodServingEnabled(streamElement).getOrThrow()) {
            // Of the two listeners, only the legacy one is also given sendGoogleDaiHeartbeat.
            true -> LinearGoogleDaiListener(
                scope = scope,
                context = get(),
                // The analytics root context is optional and looked up in the root scope only
                analyticsContext = try {
                    getKoin().get<AnalyticsRootContext>()
                } catch (e: Throwable) {
                    // Any Throwable from the lookup becomes null, so the listener is built without
                    // analytics context rather than failing.
                    null
                },
                trackPageActionWithGlobalData = get(),
                applicationCoroutineScope = get(named("applicationCoroutineScope")),
                cmsId = get(named("cmsId")),
                verifyGoogleDaiMediaPlayback = get(),
                fetchGoogleDaiPodMetadata = get(),
            )
            else -> LegacyGoogleDaiListener(
                scope = scope,
                context = get(),
                analyticsContext = try {
                    getKoin().get<AnalyticsRootContext>()
                } catch (e: Throwable) {
                    null
                },
                trackPageActionWithGlobalData = get(),
                applicationCoroutineScope = get(named("applicationCoroutineScope")),
                cmsId = get(named("cmsId")),
                verifyGoogleDaiMediaPlayback = get(),
                fetchGoogleDaiPodMetadata = get(),
                sendGoogleDaiHeartbeat = get(),
            )
        }
    }
}
