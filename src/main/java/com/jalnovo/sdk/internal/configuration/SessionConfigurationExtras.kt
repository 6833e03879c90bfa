/*
 * Carries session settings read from JSON, with a time-to-live in seconds that may be null.
 */
package com.jalnovo.sdk.internal.configuration

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SessionConfigurationExtras(val ttlSeconds: Long?)
