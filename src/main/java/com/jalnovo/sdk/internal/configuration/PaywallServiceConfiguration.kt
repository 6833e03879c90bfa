/*
 * Configures the paywall service with a client definition and extras, each defaulting to a new
 * instance.
 */
package com.jalnovo.sdk.internal.configuration

import com.jalvivik.core.networking.Link
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaywallServiceConfiguration(
    override val client: DefaultServiceClientDefinition = DefaultServiceClientDefinition(),
    override val extras: NullServiceExtras = NullServiceExtras()

) : ServiceConfiguration {

    companion object {
        private const val SERVICE_NAME = "paywall"
    }

    /**
     * Looked up from client with service and link name "paywall" on each read, and never stored.
     */
    val paywall: Link
        get() {
            return client.getLink(SERVICE_NAME, "paywall")
        }
}
