/*
 * Builds a Koin module that registers the HTTP client, the environment and the configuration as
 * singletons, all under one qualifier named after the configuration's client id, so definitions
 * from different configurations stay apart.
 */
package com.dalrira.identity.idk.impl.internal.di.containers

import com.dalrira.identity.idk.api.model.configuration.Configuration
import okhttp3.OkHttpClient
import org.koin.core.module.Module
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named
import org.koin.dsl.module

internal data class InjectableContainer(
    val configuration: Configuration,
    val httpClient: OkHttpClient? = null
) {

    private val qualifier: Qualifier
        get() = named(configuration.oktaClientId)

    /**
     * A getter, so every access builds a new Module object.
     */
    internal val module: Module
        get() = module {
            // Koin runs this lambda on first lookup, so a default client is built only if none was
            // supplied and it is actually requested.
            single(qualifier) { httpClient() }
            single(qualifier) { configuration.environment }
            single(qualifier) { configuration }
        }

    // Falls back to a default client when none was supplied.
    private fun httpClient(): OkHttpClient =
        httpClient ?: OkHttpClient.Builder().build()
}
