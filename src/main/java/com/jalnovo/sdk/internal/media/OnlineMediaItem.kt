/*
 * Builds a media item's playlists lazily from one fetched MediaPayload: each playlist type is made
 * on first request, from the sources that carry a url for that type. The default playlist tries
 * the preferred type first, then each PlaylistType in declaration order, and throws
 * NotFoundException when none has sources.
 */
package com.jalnovo.sdk.internal.media

import com.jalnovo.sdk.internal.configuration.PlaylistType
import com.jalnovo.sdk.media.MediaDescriptor
import com.jalnovo.sdk.media.MediaItem
import com.jalnovo.sdk.media.MediaItemPlaylist
import com.jalnovo.sdk.media.MediaSource
import com.jalnovo.sdk.media.PlaybackContext
import com.jalnovo.sdk.service.NotFoundException
import java.util.UUID

/**
 * A media item fetched from the media service. Its playlists come from the payload's sources: the
 * complete playlist from each source's complete url, the slide playlist from its slide url.
 */
class OnlineMediaItem(
    payloadFetched: MediaPayload,
    mediaDescriptor: MediaDescriptor,
    val defaultPlaylistPreference: PlaylistType,
    val drmSchemeId: UUID?,
    override val playbackContext: PlaybackContext?,
    val assetInsertionStrategy: Insertion?
) : MediaItem {

    val payload: MediaPayload = payloadFetched

    override val descriptor: MediaDescriptor = mediaDescriptor

    private val playlists = mutableMapOf<PlaylistType, MediaItemPlaylist?>()

    /** The playlist of the preferred type, else the other online type. */
    override val defaultPlaylist: MediaItemPlaylist
        get() = tryGetPreferredPlaylist(defaultPlaylistPreference)
            ?: PlaylistType.values().firstNotNullOfOrNull { tryGetPreferredPlaylist(it) }
            ?: throw NotFoundException(UUID.randomUUID())

    /**
     * getOrPut stores the built playlist, but it treats a stored null as absent, so a type without
     * sources is rebuilt on each call.
     */
    override fun tryGetPreferredPlaylist(type: PlaylistType): MediaItemPlaylist? =
        playlists.getOrPut(type) { createPlaylist(type) }

    private fun createPlaylist(type: PlaylistType): MediaItemPlaylist? {
        val stream = payload.stream
        val sources = stream.sources.mapNotNull { source ->
            val content = when (type) {
                PlaylistType.SLIDE -> source.slide
                else -> source.complete
            }
            // Sources lacking a url of this type drop out; for example, three sources with two
            // slide urls give a slide playlist of two, each keeping its priority.
            content?.let { MediaSource(source.priority, it, source.insertion) }
        }
        // Returning null here lets defaultPlaylist fall through to the next playlist type.
        if (sources.isEmpty()) return null
        return OnlineMediaItemPlaylist(
            mediaSources = sources,
            playlistType = type,
            playhead = payload.playhead,
            tracking = payload.tracking,
            variants = stream.variants,
            audioRenditions = stream.renditions.audio,
            subtitleRenditions = stream.renditions.subtitles,
            attributes = stream.attributes,
            qosDecisions = when (type) {
                // Every type other than SLIDE takes the complete decisions, just as it takes the
                // complete urls.
                PlaylistType.SLIDE -> stream.qosDecisions?.slide
                else -> stream.qosDecisions?.complete
            }
        )
    }
}
