/*
 * Builds the SSO object graph for one configuration. A single Ktor client on the OkHttp engine is
 * shared by the remote configuration fetch and the Okta token fetch. Both fetches are passed to
 * BootstrapURLProviderImpl, together with a local string cache and a URL builder. Endpoints come
 * from the environment-based SSOConfiguration getters, and everything is built when the module is
 * constructed.
 */
package com.dalrira.identity.sso.impl.internal.di

import android.content.Context
import com.dalrira.identity.sso.api.BootstrapURLProvider
import com.dalrira.identity.sso.api.Environment
import com.dalrira.identity.sso.api.SSOConfiguration
import com.dalrira.identity.sso.impl.internal.BootstrapURLProviderImpl
import com.dalrira.identity.sso.impl.internal.action.BuildWebSessionBootstrapURL
import com.dalrira.identity.sso.impl.internal.action.local.BootstrapConfigurationCache
import com.dalrira.identity.sso.impl.internal.action.local.StringStorageImpl
import com.dalrira.identity.sso.impl.internal.action.remote.FetchBootstrapConfiguration
import com.dalrira.identity.sso.impl.internal.action.remote.FetchOktaBootstrapToken
import com.dalrira.identity.sso.impl.internal.configuration.oktaIssuer
import com.dalrira.identity.sso.impl.internal.configuration.remoteConfigurationLocation
import com.dalrira.identity.sso.impl.internal.configuration.webSessionServiceHost
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient

/**
 * Used as the suffix of the cache id; for example, MLBQA gives the id bootstrap_configuration_qa.
 */
internal val Environment.shortName: String
    get() = when (this) {
        is Environment.MLBProduction -> "prod"
        is Environment.MLBQA -> "qa"
    }

/**
 * Wires the SSO parts for one configuration. Requests go through [okHttpClient] when given; 4xx
 * and 5xx answers are raised as exceptions, which the actions map to SSO failures.
 */
internal class SSOModule(
    configuration: SSOConfiguration,
    context: Context,
    okHttpClient: OkHttpClient?
) {
    /**
     * One client, built once, serves both fetch actions below.
     */
    private val httpClient = HttpClient(OkHttp) {
        expectSuccess = true
        // When okHttpClient is null, the engine creates its own OkHttp client; when it is given,
        // the engine uses that client with its own settings.
        okHttpClient?.let { engine { preconfigured = it } }
        install(ContentNegotiation) {
            // ignoreUnknownKeys lets responses carry fields that the model classes don't declare,
            // without failing decoding.
            json(Json { ignoreUnknownKeys = true })
        }
    }

    /**
     * The only member visible outside the module; the client and the actions stay inside it.
     */
    val bootstrapUrlProvider: BootstrapURLProvider = BootstrapURLProviderImpl(
        // One cached configuration per environment.
        configurationCache = BootstrapConfigurationCache(
            storage = StringStorageImpl(context),
            id = "bootstrap_configuration_${configuration.environment.shortName}"
        ),
        fetchBootstrapConfiguration = FetchBootstrapConfiguration(
            bucket = configuration.remoteConfigurationLocation,
            httpClient = httpClient
        ),
        fetchOktaBootstrapToken = FetchOktaBootstrapToken(
            httpClient = httpClient,
            oktaIssuerUrl = configuration.oktaIssuer,
            oktaClientId = configuration.clientId
        ),
        buildWebSessionBootstrapURL = BuildWebSessionBootstrapURL(configuration.webSessionServiceHost)
    )
}
