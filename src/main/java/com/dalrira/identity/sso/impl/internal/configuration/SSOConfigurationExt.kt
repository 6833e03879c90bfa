/*
 * Maps each SSO configuration's environment to the fixed endpoints it uses: the issuer, the web
 * session host, the remote configuration JSON and the bootstrap URL for each supported host. Each
 * getter is a when expression over the two environment cases with no else branch, so it compiles
 * only while those cases cover Environment. Each value is rebuilt on every read, so a new URL
 * object is created each time.
 */
package com.dalrira.identity.sso.impl.internal.configuration

import com.dalrira.identity.sso.api.Environment
import com.dalrira.identity.sso.api.SSOConfiguration
import java.net.URL

/**
 * Issuer used by SSOModule when it builds FetchOktaBootstrapToken.
 */
@Suppress("MaxLineLength")
internal val SSOConfiguration.oktaIssuer: URL
    get() = when (this.environment) {
        is Environment.MLBProduction -> URL("https://auth.example/oauth2/OKTA_AUTH_SERVER_ID")
        is Environment.MLBQA -> URL("https://auth-test.example/oauth2/OKTA_QA_AUTH_SERVER_ID")
    }

/**
 * Host given to BuildWebSessionBootstrapURL in SSOModule.
 */
internal val SSOConfiguration.webSessionServiceHost: URL
    get() = when (this.environment) {
        is Environment.MLBProduction -> URL("https://session.example")
        is Environment.MLBQA -> URL("https://session-test.example")
    }

/**
 * Location of the JSON that FetchBootstrapConfiguration reads, with a separate file for each
 * environment.
 */
internal val SSOConfiguration.remoteConfigurationLocation: URL
    get() = when (this.environment) {
        is Environment.MLBProduction -> URL("https://static.example/identity/idk-configs/v1/prod/config.json")
        is Environment.MLBQA -> URL("https://static-test.example/identity/idk-configs/v1/qa/config.json")
    }

/**
 * Keys are bare host names and values are the bootstrap URL on that host. The map is picked by
 * environment first and only then turned into URL values, so a malformed entry would throw on
 * every read.
 */
@Suppress("LongMethod")
internal val SSOConfiguration.supportedBootstrapURLsOfHost: Map<String, URL>
    get() =
        when (environment) {
            is Environment.MLBProduction -> mapOf(
                "www.site-one.example" to "https://www.site-one.example/login/bootstrap",
                "shop-one.example" to "https://shop-one.example/bootstrap",
                "shop-two.example" to "https://shop-two.example/bootstrap",
                "games-stage.example" to
                        "https://games-stage.example/bootstrap",
                "games.example" to
                        "https://games.example/bootstrap",
                "hub.example" to "https://hub.example/bootstrap",
                "share-one.example" to "https://share-one.example/bootstrap",
                "share-two.example" to "https://share-two.example/bootstrap",
            )

            is Environment.MLBQA -> mapOf(
                "test.site-one.example" to "https://test.site-one.example/login/bootstrap",
                "shop-dev1.example" to "https://shop-dev1.example/bootstrap",
                "shop-qa-stk1.example" to "https://shop-qa-stk1.example/bootstrap",
                "shop-one-dev.example" to "https://shop-one-dev.example/bootstrap",
                "shop-one-qa.example" to "https://shop-one-qa.example/bootstrap",
                "shop-two-qa.example" to "https://shop-two-qa.example/bootstrap",
                "games-dev.example" to
                        "https://games-dev.example/bootstrap",
                "games-qa.example" to
                        "https://games-qa.example/bootstrap",
                "share-staging.example" to "https://share-staging.example/bootstrap",
            )
        }
            .mapValues { (_, value) -> URL(value) }
