package com.jalnovo.sdk.configuration.media

import com.squareup.moshi.JsonClass

/**
 * Omitted fields default to a batch size of 10 and no featureId.
 */
@JsonClass(generateAdapter = true)
data class PlaybackSnapshotEventConfiguration(
    /**
     * The default minimum batch size of playback snapshot events
     */
    val minimumBatchSize: Int = 10,

    val featureId: String? = null,
)
