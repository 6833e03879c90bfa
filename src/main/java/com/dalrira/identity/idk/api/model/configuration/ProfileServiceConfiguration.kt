package com.dalrira.identity.idk.api.model.configuration

/**
 * Interface to expose the required fields for the Profile Service
 */
interface ProfileServiceConfiguration {

    /**
     * Environment
     */
    val environment: Environment

    /**
     * the client ID obtained when you register your app via the Identity Services API
     */
    val profileServiceClientId: String

    /**
     * the relay state to identify users who initiate requests without using PII
     */
    val profileServiceRelayState: String
}
