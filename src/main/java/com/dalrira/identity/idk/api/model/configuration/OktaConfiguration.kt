package com.dalrira.identity.idk.api.model.configuration

/**
 * Interface to expose the required module configuration to the clients of the IDK
 */
interface OktaConfiguration {

    /**
     * Environment
     */
    val environment: Environment

    /**
     * client ID obtained when you register your app in Okta
     */
    val oktaClientId: String

    /**
     * login redirect URI obtained when you register your app in Okta
     */
    val oktaLoginRedirectURI: String

    /**
     * logout redirect URI obtained when you register your app in Okta
     */
    val oktaLogoutRedirectURI: String

    /**
     * optional string to specify Okta's SharedPreference storage name
     */
    val customOktaStorageName: String?
}
