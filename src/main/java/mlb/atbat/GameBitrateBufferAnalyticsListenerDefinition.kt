/*
 * Koin definition that builds a GameBitrateBufferAnalyticsListener, handing it the DataDogLogger
 * resolved from Koin.
 */
package mlb.atbat

import mlb.atbat.analytics.DataDogLogger
import mlb.atbat.media.player.listener.GameBitrateBufferAnalyticsListener
import org.koin.core.definition.Definition

val GameBitrateBufferAnalyticsListenerDefinition: Definition<GameBitrateBufferAnalyticsListener> =
    {
        GameBitrateBufferAnalyticsListener(
            get<DataDogLogger>()
        )
    }
