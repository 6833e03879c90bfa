package com.jalnovo.sdk.media.offline

/**
 * Information stored for DRM Offline capabilities.
 */
data class OfflineLicenseAttributes(
    val id: String,
    val licenseStored: Boolean,
    val hasPlaybackStarted: Boolean,
    /**
     * The duration of the playback.
     */
    val playbackDuration: Long,
    /**
     * The duration of the DRM License in storage.
     */
    val licenseDuration: Long,
    /**
     * The remaining time that the License is valid in storage.
     */
    val timeRemaining: Long,
    val timestamp: Long,
    val error: Throwable?
)
