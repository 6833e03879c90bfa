package com.jalnovo.sdk.internal.media

import com.jalnovo.sdk.internal.configuration.CdnFallbackConfigurationContainer
import com.jalnovo.sdk.internal.configuration.PlaylistType
import com.jalnovo.sdk.media.MediaItem
import com.jalnovo.sdk.media.MediaItemPlaylist
import com.jalnovo.sdk.media.PlaybackEndCause
import com.jalnovo.sdk.media.PlaybackError
import com.jalnovo.sdk.media.PlaybackSession
import com.jalnovo.sdk.media.adapters.AbstractPlayerAdapter

/**
 * A playback session of [playerAdapter]: prepare picks the playlist of a fetched media item and
 * hands it to the player; a CDN fallback moves that playlist to its next source.
 */
class DefaultPlaybackSession(private val playerAdapter: AbstractPlayerAdapter) : PlaybackSession {

    override lateinit var currentMediaItem: MediaItem
        private set

    override val cdnFallbackOverride: CdnFallbackConfigurationContainer? = null

    override fun prepare(mediaItem: MediaItem): MediaItemPlaylist = prepare(mediaItem, mediaItem.defaultPlaylist)

    /** The playlist of [playlistType], or the item's default playlist when it has none of that type. */
    override fun prepare(
        mediaItem: MediaItem,
        playlistType: PlaylistType,
        extraData: Map<String, Any>?,
        artificialDelay: Boolean?,
    ): MediaItemPlaylist = prepare(mediaItem, mediaItem.tryGetPreferredPlaylist(playlistType) ?: mediaItem.defaultPlaylist)

    private fun prepare(mediaItem: MediaItem, playlist: MediaItemPlaylist): MediaItemPlaylist {
        currentMediaItem = mediaItem
        playerAdapter.preparedPlaylist = playlist
        return playlist
    }

    override fun prepareWithCdnFallback(): Boolean = playerAdapter.preparedPlaylist?.advanceNextSource() ?: false

    /** Stream samples are not collected by this session. */
    override fun collectStreamSample() = Unit

    override fun release(
        playbackEndCause: PlaybackEndCause,
        error: PlaybackError?,
        throwable: Throwable?,
        errorDetail: String?,
        errorMessage: String?,
        forcedPlayheadSeconds: Long?
    ) = release()

    override fun release(
        playbackEndCause: PlaybackEndCause,
        error: PlaybackError?,
        throwable: Throwable?,
        errorDetail: String?,
        errorMessage: String?,
    ) = release()

    override fun release() {
        playerAdapter.preparedPlaylist = null
    }
}
