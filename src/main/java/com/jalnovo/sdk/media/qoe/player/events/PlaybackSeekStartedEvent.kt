package com.jalnovo.sdk.media.qoe.player.events

import com.jalvivik.androidmediaplugin.qoe.ads.data.AdMetadata
import com.jalnovo.sdk.media.PlaybackSeekCause
import com.jalnovo.sdk.media.qoe.PlayerSeekDirection

/**
 * PlaybackSeekStartedEvent
 *
 * Data class representing the start of a seek.
 * @param cause The cause of the seek.
 * @param playerSeekDirection The direction of the seek.
 * @param seekDistance The distance of the seek.
 * @param seekSize The indicative size of the seek.
 *
 * Includes Ad Metadata
 */
data class PlaybackSeekStartedEvent(
    val cause: PlaybackSeekCause,
    val playerSeekDirection: PlayerSeekDirection,
    val seekDistance: Long,
    val seekSize: Long?,
    val adMetadata: AdMetadata?
)
