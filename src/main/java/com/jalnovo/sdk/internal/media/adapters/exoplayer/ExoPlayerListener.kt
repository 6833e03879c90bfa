package com.jalnovo.sdk.internal.media.adapters.exoplayer

import com.jalnovo.sdk.media.qoe.QOEHeartbeatEventDispatcher

/** The listener of an adapted player; it sends the playback's heartbeats through [qoeHeartbeatEventDispatcher]. */
open class ExoPlayerListener(val qoeHeartbeatEventDispatcher: QOEHeartbeatEventDispatcher)
