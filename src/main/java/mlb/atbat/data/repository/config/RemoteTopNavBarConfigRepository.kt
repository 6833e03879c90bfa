/*
 * Reads the top navigation bar settings from remote config as a JSON string, decodes them with a
 * lenient parser that skips unknown keys, and turns the result into a map keyed by app location.
 * Any failure, whether reading or decoding, is logged and replaced by a default-constructed
 * TopNavBarConfig, so the error does not reach the caller.
 */
package mlb.atbat.data.repository.config

import kotlinx.serialization.json.Json
import mlb.atbat.data.config.TopNavBarConfig
import mlb.atbat.data.config.toTopNavBarMap
import mlb.atbat.domain.enumerable.AppLocation
import mlb.atbat.domain.enumerable.RemoteConfigKey
import mlb.atbat.domain.model.config.RemoteFeature
import mlb.atbat.domain.model.config.TopNavBar
import mlb.atbat.domain.repository.RemoteConfigRepository
import mlb.atbat.domain.repository.TopNavBarConfigRepository
import timber.log.Timber

/**
 * Every RemoteConfigRepository member is delegated to the injected instance, which is how
 * getString below reads the remote value.
 */
class RemoteTopNavBarConfigRepository(remoteConfigRepository: RemoteConfigRepository) :
    TopNavBarConfigRepository,
    RemoteConfigRepository by remoteConfigRepository {
    override suspend fun getConfig(): Map<AppLocation, TopNavBar> {
        val config = runCatching {
            val feature: RemoteFeature = RemoteConfigKey.TOP_NAV_BAR_CONFIG
            val json = Json {
                allowStructuredMapKeys = true
                encodeDefaults = false
                ignoreUnknownKeys = true
                isLenient = true
            }
            // Any decoding failure is reported as an unsupported type
            runCatching { json.decodeFromString(TopNavBarConfig.serializer(), getString(feature)) }
                .getOrElse {
                    throw IllegalArgumentException(
                        "Type ${TopNavBarConfig::class.simpleName} is not supported by the RemoteConfigRepository",
                    )
                }
        }
            .onFailure { Timber.e(it, "Unable to load top navigation bar configuration") }
            .getOrDefault(TopNavBarConfig())
        return config.toTopNavBarMap()
    }
}
