package com.dalrira.identity.idk.impl.internal.configuration

import com.dalrira.identity.idk.api.model.configuration.Environment
import com.dalrira.identity.idk.api.model.configuration.OktaConfiguration

/**
 * Base of the Okta authorization servers; it ends where the issuer id begins.
 */
internal fun OktaConfiguration.getOktaDiscoveryUri(): String = when (environment) {
    Environment.MLBProduction -> "https://auth.example/oauth2/"
    Environment.MLBQA -> "https://auth-test.example/oauth2/"
}

internal fun OktaConfiguration.getOktaIssuerId(): String = when (environment) {
    Environment.MLBProduction -> "OKTA_AUTH_SERVER_ID"
    Environment.MLBQA -> "OKTA_QA_AUTH_SERVER_ID"
}

/**
 * Space-separated, as OIDC sends them; offline_access asks for a refresh token.
 */
internal fun OktaConfiguration.getOktaScopes(): String = "openid profile email offline_access"

/**
 * The issuer's OpenID discovery document.
 */
internal fun getOpenIdConfigurationUri(oktaConfiguration: OktaConfiguration): String =
    "${oktaConfiguration.getOktaDiscoveryUri()}${oktaConfiguration.getOktaIssuerId()}/.well-known/openid-configuration"
