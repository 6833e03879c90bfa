package com.jalnovo.sdk.internal.media

/**
 * One stream sample of a playback (its playhead and bitrate at a moment), as the stream sample
 * telemetry posts it. [extraData] stays out of the JSON.
 */
data class StreamSampleTelemetryData(
    val playbackSessionId: String,
    val interactionId: String?,
    val playHead: Long,
    val bitrate: Long? = null,
    @Transient val extraData: Map<String, Any?> = emptyMap(),
    val timestamp: Long,
    val event: String
)
