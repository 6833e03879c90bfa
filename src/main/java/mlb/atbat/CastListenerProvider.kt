/*
 * Acts as a function object that builds a fresh CastListener on every call, and all those
 * listeners share one VideoAnalyticsContext.
 */
package mlb.atbat

import mlb.atbat.domain.model.analytics.VideoAnalyticsContext
import mlb.atbat.media.player.CastManager
import mlb.atbat.media.player.listener.CastListener
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

class CastListenerProvider(
    private val scope: Scope,
    private val videoAnalyticsContext: VideoAnalyticsContext
) : () -> CastListener {

    /**
     * CastManager and the applicationCoroutineScope-qualified scope are resolved from the captured
     * Koin scope at call time, not at construction, so a missing definition shows up only when
     * invoke runs.
     */
    override fun invoke(): CastListener =
        CastListener(
            castManager = scope.get<CastManager>(),
            playerCoroutineScope = scope.get(qualifier = named("applicationCoroutineScope")),
            videoAnalyticsContext = videoAnalyticsContext
        )
}
