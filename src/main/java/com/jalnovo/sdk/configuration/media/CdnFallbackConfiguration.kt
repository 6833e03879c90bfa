package com.jalnovo.sdk.configuration.media

import com.squareup.moshi.JsonClass

/**
 * Moshi generates the adapter; any field missing from the JSON takes these defaults.
 */
@JsonClass(generateAdapter = true)
data class CdnFallbackConfiguration(
    /**
     * Defines whether CDN Fallback is enabled
     */
    val isEnabled: Boolean = true,
    /**
     * Defines the default CDN Fallback timeout
     */
    val defaultTimeout: Int = 50,
    /**
     * Defines total number of CDN Fallback attempts
     */
    val fallbackLimit: Int = 8,
)
