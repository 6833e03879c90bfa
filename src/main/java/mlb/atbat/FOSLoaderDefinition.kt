/*
 * Builds a FOSLoader from its data source, cast manager, external logger and stream-with-ads
 * requester. These are passed by position, so they must stay in the constructor's order.
 */
package mlb.atbat

import mlb.atbat.analytics.ExternalLogger
import mlb.atbat.data.datasource.FOSDataSource
import mlb.atbat.media.player.CastManager
import mlb.atbat.media.player.ima.StreamWithAdsRequester
import mlb.atbat.media.player.loader.FOSLoader
import org.koin.core.definition.Definition

val FOSLoaderDefinition: Definition<FOSLoader> = {
    FOSLoader(
        get(FOSDataSource::class),
        get(CastManager::class),
        // Registered as ExternalLogger, consumed as LoggerWrapper.
        get(ExternalLogger::class),
        get(StreamWithAdsRequester::class)
    )
}
