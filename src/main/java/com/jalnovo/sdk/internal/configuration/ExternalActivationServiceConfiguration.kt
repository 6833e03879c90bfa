/*
 * Holds the external activation service's client definition and extras, both defaulting when
 * omitted, and derives three endpoint links from them. Each link comes from looking up a fixed
 * endpoint key in the client under the service name externalActivation.
 */
package com.jalnovo.sdk.internal.configuration

import com.jalvivik.core.networking.Link
import com.squareup.moshi.JsonClass

/**
 * The configuration for the external activation service.
 */
@JsonClass(generateAdapter = true)
data class ExternalActivationServiceConfiguration(
    override val client: DefaultServiceClientDefinition = DefaultServiceClientDefinition(),
    override val extras: NullServiceExtras = NullServiceExtras()
) : ServiceConfiguration {

    /**
     * Each getter calls getLink on every access, so the result follows the client this instance
     * holds.
     */
    val createExternalRedemptionToken: Link
        get() = client.getLink("getActivationToken", SERVICE_NAME)

    val redeemBundleLink: Link
        get() = client.getLink("activateBundle", SERVICE_NAME)

    val redeemTokenLink: Link
        get() = client.getLink("activateToken", SERVICE_NAME)

    companion object {
        // Passed with every endpoint key so that getLink resolves it for this service.
        private const val SERVICE_NAME = "externalActivation"
    }

}
