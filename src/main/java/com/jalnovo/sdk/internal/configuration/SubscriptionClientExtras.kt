/*
 * Holds regional endpoint strings by key, defaulting to an empty map.
 */
package com.jalnovo.sdk.internal.configuration

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubscriptionClientExtras(
    val getSubscriptionsRegionalEndpoints: Map<String, String> = emptyMap()
) : ClientExtras
