/*
 * Runs a QoE dispatch only for a media item that is not offline and has a playback session ID.
 */
@file:JvmName("QoEConditionsKt")

package com.jalnovo.sdk.media.qoe

import com.jalnovo.sdk.internal.media.offline.OfflineMediaItem
import com.jalnovo.sdk.media.MediaItem

internal fun MediaItem?.dispatchQoXEventWhenAllowed(dispatchFunction: () -> Unit) {
    // A null receiver fails the session check, so nothing is sent.
    val shouldDispatch = (this !is OfflineMediaItem
            && (this?.playbackContext?.playbackSessionId != null))
    if (shouldDispatch) {
        dispatchFunction()
    }
}
