/*
 * Wraps a subscription client configuration and null extras, both defaulting when absent. It
 * exposes four links looked up by name through client.getLink under the service name subscription,
 * and each lookup runs again on every access and may yield null.
 */
package com.jalnovo.sdk.internal.configuration

import com.jalvivik.core.networking.Link
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubscriptionServiceConfiguration(
    override val client: SubscriptionClientConfiguration = SubscriptionClientConfiguration(),
    override val extras: NullServiceExtras = NullServiceExtras()
) : ServiceConfiguration {

    val getSubscriptions: Link?
        get() = client.getLink("getSubscriptions", SERVICE_NAME)

    val linkSubscriptionsFromDevice: Link?
        get() = client.getLink("linkSubscriptionsFromDevice", SERVICE_NAME)

    val getSubscriberInfo: Link?
        get() = client.getLink("getSubscriberInfo", SERVICE_NAME)

    val getAccountSubscription: Link?
        get() = client.getLink("getAccountSubscription", SERVICE_NAME)

    companion object {
        private const val SERVICE_NAME = "subscription"
    }
}
