/*
 * Reads playback state off an ExoPlayer: the current video and audio formats, an upper bound on
 * video bitrate from the HLS manifest and track selector, and positions clamped to the duration or
 * held during ads.
 */
package com.jalnovo.sdk.media.adapters.exoplayer

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.source.hls.HlsManifest
import kotlin.math.min

fun ExoPlayer?.getVideoAndAudioFormat(): VideoAudioFormat {
    if (this == null) return VideoAudioFormat(null, null)
    val currentTracks = currentTracks
    val selectedTracks = currentTracks.groups.filter { it.isSelected }

    // The format the player reports is preferred; otherwise track 0 of the first selected video
    // group is used, so either format can still be null.
    val videoFormat = this.videoFormat
        ?: selectedTracks.firstOrNull { it.type == C.TRACK_TYPE_VIDEO }?.getTrackFormat(0)

    val audioFormat = this.audioFormat
        ?: selectedTracks.firstOrNull { it.type == C.TRACK_TYPE_AUDIO }?.getTrackFormat(0)

    return VideoAudioFormat(videoFormat, audioFormat)
}

val ExoPlayer.maxAllowedVideoBitrate: Long
    get() {
        // -1 when neither the manifest nor the track selector gives a bitrate
        var maxBitrate = (currentManifest as? HlsManifest)?.multivariantPlaylist?.let {
            it.variants.maxOfOrNull { variant -> variant.format.bitrate.toLong() }
        } ?: -1L

        trackSelector?.parameters?.let {
            val maxVideoBitrate = it.maxVideoBitrate
            // Int.MAX_VALUE means the selector sets no cap; otherwise the lower value wins, e.g. a
            // manifest max of 6000000 and a selector cap of 3000000 give 3000000.
            if (maxVideoBitrate != Int.MAX_VALUE) {
                maxBitrate =
                    if (maxBitrate != -1L) minOf(maxBitrate, maxVideoBitrate.toLong())
                    else maxVideoBitrate.toLong()
            }
        }

        return maxBitrate
    }

val ExoPlayer.cappedCurrentPosition: Long
    get() = if (duration == C.TIME_UNSET) currentPosition else min(currentPosition, duration)

fun ExoPlayer.getCappedPrimaryPosition(lastDiscontinuityPosition: Long): Long =
    if (!isPlayingAd || lastDiscontinuityPosition == -1L) {
        if (!isPlayingAd) {
            cappedCurrentPosition
        } else {
            -1L
        }
    } else lastDiscontinuityPosition
