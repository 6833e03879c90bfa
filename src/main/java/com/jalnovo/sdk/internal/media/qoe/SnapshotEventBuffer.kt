/*
 * This is the contract for buffering snapshot events. initialize completes asynchronously, add
 * collects events, and drain flushes them for a playback context, optionally marking that playback
 * ended.
 */
package com.jalnovo.sdk.internal.media.qoe

import com.jalnovo.sdk.media.PlaybackContext
import com.jalnovo.sdk.media.qoe.SnapshotEvent

import io.reactivex.Completable

interface SnapshotEventBuffer {
    fun initialize(
        sessionSnapshotEnabled: Boolean,
        snapshotEventBufferListener: SnapshotEventBufferListener
    ): Completable

    fun add(snapshotEvent: SnapshotEvent, playbackContext: PlaybackContext)

    fun drain(playbackContext: PlaybackContext, playbackEnded: Boolean = false)

    var initialized: Boolean
}

internal const val KEY_WEAPON_X_SNAPSHOTS_ENABLED = "wpnx-playback-snapshot-events-enabled"
