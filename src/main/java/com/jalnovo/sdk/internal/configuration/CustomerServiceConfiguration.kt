/*
 * Holds the customer-service configuration section, whose client and extras default when absent,
 * and exposes its support-code link.
 */
package com.jalnovo.sdk.internal.configuration

import com.jalvivik.core.networking.Link
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CustomerServiceConfiguration(
    override val client: DefaultServiceClientDefinition = DefaultServiceClientDefinition(),
    override val extras: NullServiceExtras = NullServiceExtras()
) : ServiceConfiguration {
    /**
     * Recomputed on every access from the client's link under this service name.
     */
    val getSupportCodeLink: Link
        get() = client.getLink("createSupportCode", SERVICE_NAME)

    companion object {
        private const val SERVICE_NAME = "customerService"
    }
}
