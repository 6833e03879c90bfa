package com.jalnovo.sdk.internal.configuration

import com.jalnovo.sdk.configuration.media.CdnFallbackConfiguration

/** The CDN fallback settings a playback session uses instead of the configured ones. */
data class CdnFallbackConfigurationContainer(val cdnFallback: CdnFallbackConfiguration)
