/*
 * Holds the flex service's client definition and extras. Both are filled with default instances
 * when they are not supplied. Each named endpoint is exposed as a Link, read from the client with
 * this service's name.
 */
package com.jalnovo.sdk.internal.configuration

import com.jalvivik.core.networking.Link
import com.squareup.moshi.JsonClass

/**
 * The generated adapter, FlexServiceConfigurationJsonAdapter, relies on the constructor defaults
 * when "client" or "extras" is missing from the JSON.
 */
@JsonClass(generateAdapter = true)
data class FlexServiceConfiguration(
        override val client: FlexServiceClientDefinition = FlexServiceClientDefinition(),
        override val extras: NullServiceExtras = NullServiceExtras()
) : ServiceConfiguration {
    companion object {
        /**
         * Passed to every getLink call below, along with the endpoint key.
         */
        const val SERVICE_NAME = "flex"
    }

    /**
     * Each getter calls getLink again on every access; the Link is not stored.
     */
    val billingHistory: Link
        get() = client.getLink("billingHistory", SERVICE_NAME)

    val subscriptionSummary: Link
        get() = client.getLink("subscriptionSummary", SERVICE_NAME)

    val cancelFlow: Link
        get() = client.getLink("cancelFlow", SERVICE_NAME)

    val cancelSuccess: Link
        get() = client.getLink("cancelSuccess", SERVICE_NAME)

    val planSwitch: Link
        get() = client.getLink("planSwitch", SERVICE_NAME)

    val planSwitchLedger: Link
        get() = client.getLink("planSwitchLedger", SERVICE_NAME)

    val subscriptionRestart: Link
        get() = client.getLink("subscriptionRestart", SERVICE_NAME)

    val subscriptionCancel: Link
        get() = client.getLink("subscriptionCancel", SERVICE_NAME)

    val subscriptionSwitch: Link
        get() = client.getLink("subscriptionSwitch", SERVICE_NAME)

    val execution: Link
        get() = client.getLink("execution", SERVICE_NAME)

    val default: Link
        get() = client.getLink("default", SERVICE_NAME)
}
