/*
 * Sends heartbeat QoE events to the playback listener, starting only once a heartbeat reports the
 * playing state; each heartbeat sent after that carries the elapsed playback duration and the
 * delay flag.
 */
package com.jalnovo.sdk.media.qoe

import com.jalnovo.sdk.media.MediaItem
import com.jalnovo.sdk.media.adapters.QOSPlaybackEventListener

class QOEHeartbeatEventDispatcher(
    private val qosPlaybackEventListener: QOSPlaybackEventListener,
    private val qoeStateHolder: QOEStateHolder
) {

    var allowHeartbeats: Boolean = false

    fun dispatch(heartbeatBuilder: QoEEventDataBuilder, mediaItem: MediaItem?) {
        val heartbeatEventDataBuilder = heartbeatBuilder as? PlaybackHeartbeatEventData.Builder
        // Other builder types cast to null, so only a playing PlaybackHeartbeatEventData opens the
        // gate.
        if (!allowHeartbeats && heartbeatEventDataBuilder?.playbackState == PlaybackState.playing) {
            allowHeartbeats = true
        }
        if (allowHeartbeats) {
            heartbeatEventDataBuilder?.playbackDuration(qoeStateHolder.playbackDurationTimer.getPlaybackDuration())
            // The duration is read before this reset, which zeroes the timer and download totals
            // for the next interval.
            qoeStateHolder.reset()
            if (heartbeatEventDataBuilder?.playbackState == PlaybackState.paused) {
                qoeStateHolder.playbackDurationTimer.stopTimer()
            }
            if (heartbeatEventDataBuilder?.playbackState == PlaybackState.playing) {
                qoeStateHolder.playbackDurationTimer.startTimer()
            }
            heartbeatEventDataBuilder?.artificialDelay(qoeStateHolder.artificialDelay)
            mediaItem.dispatchQoXEventWhenAllowed {
                qosPlaybackEventListener.onQoEEvent(heartbeatBuilder)
            }
        }
    }

    fun reset() {
        qoeStateHolder.reset(true)
        // No heartbeat is sent again until a playing one arrives.
        allowHeartbeats = false
    }
}
