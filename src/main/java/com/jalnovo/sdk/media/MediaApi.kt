package com.jalnovo.sdk.media

import com.jalnovo.sdk.media.adapters.AbstractPlayerAdapter
import com.jalnovo.sdk.plugin.PluginApi
import io.reactivex.Single

/** Fetches playable media items. */
interface MediaApi : PluginApi {
    /** Fetches the media item of [descriptor] (its payload) from the media service. */
    fun fetch(descriptor: MediaDescriptor): Single<MediaItem>

    /** Fetches the media item of [descriptor] for the playback of [playbackContext]. */
    fun fetch(descriptor: MediaDescriptor, playbackContext: PlaybackContext?): Single<MediaItem>

    /** A playback session played by [playerAdapter]. */
    fun createPlaybackSession(playerAdapter: AbstractPlayerAdapter): PlaybackSession
}
