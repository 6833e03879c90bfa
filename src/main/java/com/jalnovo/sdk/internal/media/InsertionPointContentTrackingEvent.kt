package com.jalnovo.sdk.internal.media

import com.squareup.moshi.JsonClass

/**
 * A playback event for auxiliary content and the tracking URLs associated with it.
 */
@JsonClass(generateAdapter = true)
public data class InsertionPointContentTrackingEvent @JvmOverloads constructor(
        /**
         * Defines which event the associated `trackingUrls` will track
         * 
         */
        val eventType: String = "",
        /**
         * A set of tracking URLs associated with the tracking event `eventType`.
         * 
         */
        val trackingUrls: List<String> = emptyList()
)
