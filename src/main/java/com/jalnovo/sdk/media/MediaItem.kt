package com.jalnovo.sdk.media

import com.jalnovo.sdk.internal.configuration.PlaylistType

/** A fetched media: what was asked for, its playlists and its tracking data. */
interface MediaItem {
    /** What was fetched. */
    val descriptor: MediaDescriptor

    /** The playback this item was fetched for, if any. */
    val playbackContext: PlaybackContext?

    /** The playlist of the configured default type. */
    val defaultPlaylist: MediaItemPlaylist

    /** The playlist of [type], or null when the item has none of that type. */
    fun tryGetPreferredPlaylist(type: PlaylistType): MediaItemPlaylist?

    /** The tracking data of the default playlist under [key]. */
    fun getTrackingData(key: MediaAnalyticsKey): Map<String, Any?> =
        defaultPlaylist.getTrackingData(key) ?: emptyMap()
}
