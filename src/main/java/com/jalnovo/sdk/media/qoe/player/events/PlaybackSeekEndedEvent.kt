package com.jalnovo.sdk.media.qoe.player.events

import com.jalvivik.androidmediaplugin.qoe.ads.data.AdMetadata
import com.jalnovo.sdk.media.PlaybackSeekCause
import com.jalnovo.sdk.media.qoe.PlayerSeekDirection

/**
 * PlaybackSeekEndedEvent
 *
 * Data class representing the end of a Seek performed by the user or the player.
 *
 * @param cause The cause of the seek.
 * @param playerSeekDirection The direction of the seek.
 * @param seekDistance The distance of the seek.
 *
 * Includes Ad Metadata
 */
data class PlaybackSeekEndedEvent(
    val cause: PlaybackSeekCause,
    val playerSeekDirection: PlayerSeekDirection,
    val seekDistance: Long,
    val adMetadata: AdMetadata?
)
