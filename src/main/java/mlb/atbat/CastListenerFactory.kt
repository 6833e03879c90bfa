/*
 * Returns a CastListenerProvider bound to the resolving scope and to a VideoAnalyticsContext,
 * which callers must pass as the first parameter.
 */
package mlb.atbat

import mlb.atbat.domain.model.analytics.VideoAnalyticsContext
import mlb.atbat.media.player.listener.CastListener
import org.koin.core.definition.Definition

val CastListenerFactory: Definition<() -> CastListener> = { parameterHolder ->
    CastListenerProvider(this, parameterHolder.elementAt(0, VideoAnalyticsContext::class))
}
