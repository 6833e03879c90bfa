package com.dalrira.identity.sso.api

/**
 * This configuration is used when initializing the SDK. The configuration will identify the
 * `environment` the SDK should use. The configuration will also identify the `clientId` this SDK
 * uses to communicate with the service.
 *
 * @property environment The MLB environment.
 * @property clientId The identifier of the client communicating with the SDK.
 */
public data class SSOConfiguration(val environment: Environment, val clientId: String)
