/*
 * Translates the state, seek and error callbacks from Media3ExoPlayerStateEvents into metrics on a
 * single ConvivaVideoAnalytics instance. Its only state is whether a seek was reported as started
 * and not yet ended, which ties onSeek to a later return to playing.
 */
package com.dalrira.milb.domain.conviva.custom

import com.conviva.sdk.ConvivaSdkConstants.ErrorSeverity
import com.conviva.sdk.ConvivaSdkConstants.PlayerState
import com.conviva.sdk.ConvivaVideoAnalytics

/**
 * Listener that reports player state changes, seeks and errors to Conviva
 */
class ConvivaAnalyticsMedia3ExoPlayerStateEventsListener(
    private val videoAnalytics: ConvivaVideoAnalytics
) : Media3ExoPlayerStateEventsListener {

    /**
     * Set by reportSeekStarted and cleared by reportSeekEnded. It is read when the player enters
     * playing, so a real seek ends only after buffering completes.
     */
    private var isSeekingStarted = false

    override fun onPlayerStateChange(
        oldState: PlayerAnalyticsState,
        newState: PlayerAnalyticsState
    ) {
        // Each new state sends one report. STATE_ENDED calls reportPlaybackEnded instead of
        // sending a playback_state metric.
        when (newState) {
            PlayerAnalyticsState.STATE_PLAYING -> {

                // report seek ended when player comeback from buffering state and if the seek is in progress
                if (oldState == PlayerAnalyticsState.STATE_BUFFERING && isSeekingStarted) {
                    reportSeekEnded()
                }

                videoAnalytics.reportPlaybackMetric(
                    "Conviva.playback_state",
                    PlayerState.PLAYING
                )
            }

            PlayerAnalyticsState.STATE_BUFFERING -> videoAnalytics.reportPlaybackMetric(
                "Conviva.playback_state",
                PlayerState.BUFFERING
            )

            PlayerAnalyticsState.STATE_STOPPED -> videoAnalytics.reportPlaybackMetric(
                "Conviva.playback_state",
                PlayerState.STOPPED
            )

            PlayerAnalyticsState.STATE_PAUSED -> videoAnalytics.reportPlaybackMetric(
                "Conviva.playback_state",
                PlayerState.PAUSED
            )

            PlayerAnalyticsState.STATE_ENDED -> videoAnalytics.reportPlaybackEnded()
        }
    }

    override fun onSeek(
        oldPositionMs: Long,
        newPositionMs: Long
    ) {
        reportSeekStarted(newPositionMs)
        // A seek to the same position, for example from 5000 to 5000, has no buffering to wait
        // for, so it is started and ended at once. Any other seek stays open until a
        // BUFFERING-to-PLAYING transition.
        if (oldPositionMs - newPositionMs == 0L) {
            reportSeekEnded()
        }
    }

    override fun onError(
        message: String,
        severity: ErrorSeverity
    ) {
        when (severity) {
            ErrorSeverity.FATAL -> Unit
            ErrorSeverity.WARNING -> Unit
        }

        // The message and severity are forwarded unchanged.
        videoAnalytics.reportPlaybackError(message, severity)

    }

    private fun reportSeekStarted(positionMs: Long) {
        // positionMs is narrowed with toInt, so a position beyond Int.MAX_VALUE milliseconds would
        // wrap.
        videoAnalytics.reportPlaybackMetric(
            "Conviva.playback_seek_started",
            positionMs.toInt()
        )
        isSeekingStarted = true
    }

    private fun reportSeekEnded() {
        videoAnalytics.reportPlaybackMetric("Conviva.playback_seek_ended")
        isSeekingStarted = false
    }
}
