package com.dalrira.identity.sso.impl.internal.action.local

import com.dalrira.identity.sso.api.BootstrapURLProviderConfiguration
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Keeps the last fetched bootstrap configuration in [storage] under [id], as JSON.
 */
internal class BootstrapConfigurationCache(
    private val storage: StringStorage,
    private val id: String,
) {
    suspend fun update(configuration: BootstrapURLProviderConfiguration): Result<BootstrapURLProviderConfiguration> =
        runCatching {
            storage.persist(id, Json.encodeToString(configuration.toDto()))
            configuration
        }

    /**
     * Throws [BootstrapConfigurationCacheEmpty] when nothing was stored yet.
     */
    suspend fun fetch(): BootstrapURLProviderConfiguration {
        val stored = storage.read(id) ?: throw BootstrapConfigurationCacheEmpty()
        return Json.decodeFromString<BootstrapURLProviderConfigurationCacheDto>(stored).toDomain()
    }
}
