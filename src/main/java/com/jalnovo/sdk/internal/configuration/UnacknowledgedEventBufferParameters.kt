package com.jalnovo.sdk.internal.configuration

import com.squareup.moshi.JsonClass

/**
 * Parameters for the buffer of unacknowledged events.
 */
@JsonClass(generateAdapter = true)
data class UnacknowledgedEventBufferParameters(
    /**
     * Maximum number of unacknowledged events to keep.
     */
    val maxSize: Int = 100
)
