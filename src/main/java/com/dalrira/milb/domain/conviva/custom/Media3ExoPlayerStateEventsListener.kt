package com.dalrira.milb.domain.conviva.custom

import com.conviva.sdk.ConvivaSdkConstants.ErrorSeverity

/**
 * Listener that reports changes in the state of the Media3 ExoPlayer instance.
 */
interface Media3ExoPlayerStateEventsListener {
    /**
     * Called only when the mapped state differs from the previous one.
     */
    fun onPlayerStateChange(
        oldState: PlayerAnalyticsState,
        newState: PlayerAnalyticsState
    )

    /**
     * Both positions are in milliseconds.
     */
    fun onSeek(
        oldPositionMs: Long,
        newPositionMs: Long
    )

    fun onError(
        message: String,
        severity: ErrorSeverity
    )
}
