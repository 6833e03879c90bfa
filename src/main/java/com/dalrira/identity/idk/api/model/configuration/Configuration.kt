package com.dalrira.identity.idk.api.model.configuration

/**
 * Configuration class to specify the required configurations to initialize the IDK
 *
 * @param environment
 * @param profileServiceRelayState - how to identify users who initiated requests without using PII
 * @param profileServiceClientId - client ID obtained when you register your app via the Profile Service API
 * @param oktaClientId - client ID obtained when you register your app in Okta
 * @param oktaLoginRedirectURI - login redirect URI obtained when you register your app in Okta
 * @param oktaLogoutRedirectURI - logout redirect URI obtained when you register your app in Okta
 * @param customOktaStorageName - optional string to specify Okta's SharedPreference storage name
 */
data class Configuration(
    override val environment: Environment,
    override val profileServiceRelayState: String,
    override val profileServiceClientId: String,
    override val oktaClientId: String,
    override val oktaLoginRedirectURI: String,
    override val oktaLogoutRedirectURI: String,
    override val customOktaStorageName: String? = null,
) : OktaConfiguration, ProfileServiceConfiguration
