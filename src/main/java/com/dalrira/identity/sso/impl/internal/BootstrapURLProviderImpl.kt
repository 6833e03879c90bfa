/*
 * Implements BootstrapURLProvider on top of a configuration cache and two remote fetch actions.
 * update fetches the remote configuration and stores it in the cache. buildBootstrapURL reads the
 * cached host map, fetches a bootstrap token and hands both to the URL builder.
 * fetchCurrentConfiguration returns whatever the cache holds. Failures in update and
 * buildBootstrapURL come back as Result values instead of being thrown.
 */
package com.dalrira.identity.sso.impl.internal

import com.dalrira.identity.sso.api.BootstrapURLProvider
import com.dalrira.identity.sso.api.BootstrapURLProviderConfiguration
import com.dalrira.identity.sso.api.UnsupportedHostException
import com.dalrira.identity.sso.impl.internal.action.BuildWebSessionBootstrapURL
import com.dalrira.identity.sso.impl.internal.action.local.BootstrapConfigurationCache
import com.dalrira.identity.sso.impl.internal.action.remote.FetchBootstrapConfiguration
import com.dalrira.identity.sso.impl.internal.action.remote.FetchOktaBootstrapToken
import timber.log.Timber
import java.net.URL

internal class BootstrapURLProviderImpl(
    private val configurationCache: BootstrapConfigurationCache,
    val fetchBootstrapConfiguration: FetchBootstrapConfiguration,
    val fetchOktaBootstrapToken: FetchOktaBootstrapToken,
    private val buildWebSessionBootstrapURL: BuildWebSessionBootstrapURL
) : BootstrapURLProvider {
    override suspend fun update(): Result<BootstrapURLProviderConfiguration> =
        fetchBootstrapConfiguration().mapCatching {
            // mapCatching turns a failed cache write into a failed Result, so a configuration that
            // was fetched but not stored is reported as a failure.
            configurationCache.update(it).getOrThrow()
        }.onFailure {
            Timber.e("Update configuration failed with [$it]")
        }

    override suspend fun buildBootstrapURL(refreshToken: String, destination: URL): Result<URL> = kotlin.runCatching {
        val cached = configurationCache.fetch()

        val supportedBootstrapURL = (cached.supportedBootstrapURLsOfHosts[destination.host]
            ?: throw UnsupportedHostException(destination.host)).also {
            Timber.d("Found supported bootstrap url [$it].")
        }
        val bootstrapToken = fetchOktaBootstrapToken(refreshToken).getOrThrow().also {
            Timber.d("Fetched bootstrap token for user.")
        }
        Timber.d("Building url for [$destination]...")
        buildWebSessionBootstrapURL(bootstrapToken, destination, supportedBootstrapURL)
    }

    override suspend fun fetchCurrentConfiguration(): BootstrapURLProviderConfiguration =
        configurationCache.fetch().also {
            Timber.d("Cache returned configuration: [$it]")
        }
}
