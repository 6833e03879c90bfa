/*
 * Contract for periodic heartbeat dispatch for a settable media item.
 */
package com.jalnovo.sdk.internal.media.qoe

import com.jalnovo.sdk.media.MediaItem

interface HeartbeatEventDispatcher {
    var mediaItem: MediaItem?

    fun startPeriodicDispatch()
    fun stopPeriodicDispatch()
    fun release()
}
