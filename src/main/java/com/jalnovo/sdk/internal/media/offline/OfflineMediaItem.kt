/*
 * Extends MediaItem with nullable playlist variants and three nullable string-keyed maps.
 */
package com.jalnovo.sdk.internal.media.offline

import com.jalnovo.sdk.internal.media.PlaybackVariant
import com.jalnovo.sdk.media.MediaItem

interface OfflineMediaItem : MediaItem {

    val playlistVariants: List<PlaybackVariant>?
    val conviva: Map<String, Any>?
    val telemetry: Map<String, Any>?
    val adEngine: Map<String, Any>?
}
