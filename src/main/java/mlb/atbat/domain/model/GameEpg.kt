/*
 * Holds one game's playable streams and derives filtered, ordered views of its audio and video
 * feeds from them. Each accessor reruns its filter-and-sort chain over the constructor list on
 * every call, and nothing is cached. The top-level helpers convert a video stream into a
 * ParcelableGameEpg and then narrow such lists or mark which entry is current.
 */
package mlb.atbat.domain.model

import mlb.atbat.domain.enumerable.MediaState
import mlb.atbat.domain.enumerable.Language

@Deprecated("Use StreamElement / MlbMediaPlayer instead")
class GameEpg(streams: List<PlayableStream>) {
    private val _streams = streams

    fun getAudioStreams(): List<AudioGameStream> {
        // sortedBy is stable, so the last sort wins: language becomes the primary key, and
        // descending feedType only orders streams within the same language.
        return _streams
            .filterIsInstance<AudioGameStream>()
            .filter { !it.isNational }
            .filter { it.mediaState == MediaState.LIVE || it.mediaState == MediaState.ARCHIVE }
            .sortedByDescending { it.feedType }
            .sortedBy { it.language }
    }

    /**
     * Same as getAudioStreams but keeps national feeds too.
     */
    fun getAllPlayableAudioStreams(): List<AudioGameStream> {
        return _streams
            .filterIsInstance<AudioGameStream>()
            .filter { it.mediaState == MediaState.LIVE || it.mediaState == MediaState.ARCHIVE }
            .sortedByDescending { it.feedType }
            .sortedBy { it.language }
    }

    /**
     * Unlike the local audio getters, the final sort here is by feedType, so feedType is the
     * primary key and streamTitle only breaks ties between equal feed types.
     */
    fun getNationalAudioStreams(): List<AudioGameStream> {
        return _streams
            .filterIsInstance<AudioGameStream>()
            .filter { it.isNational }
            .filter { it.mediaState == MediaState.LIVE || it.mediaState == MediaState.ARCHIVE }
            .sortedBy { it.streamTitle }
            .sortedByDescending { it.feedType }
    }

    /**
     * Video getters test mediaState.hasMedia rather than the explicit LIVE/ARCHIVE check used for
     * audio.
     */
    val videoStreamsWithPlayableMedia: List<VideoGameStream>
        get() {
            return _streams
                .filterIsInstance<VideoGameStream>()
                .filterNot { it.isNational }
                .filter { it.mediaState.hasMedia }
                .sortedBy { it.streamTitle }
                .sortedByDescending { it.feedType }
        }

    val nationalVideoStreamsWithPlayableMedia: List<VideoGameStream>
        get() {
            return _streams
                .filterIsInstance<VideoGameStream>()
                .filter { it.isNational }
                .filter { it.mediaState.hasMedia }
                .sortedBy { it.streamTitle }
                .sortedByDescending { it.feedType }
        }
    val allVideoStreamsWithPlayableMedia: List<VideoGameStream>
        get() {
            return _streams
                .filterIsInstance<VideoGameStream>()
                .filter { it.mediaState.hasMedia }
                .sortedBy { it.streamTitle }
                .sortedByDescending { it.feedType }
        }

    /**
     * Applies no state or national filter, so streams without media are included.
     */
    val allVideoStreams: List<VideoGameStream>
        get() {
            return _streams
                .filterIsInstance<VideoGameStream>()
                .sortedBy { it.streamTitle }
                .sortedByDescending { it.feedType }
        }

    interface PlayableStream {
        val contentId: String
        val mediaId: String
        val mediaState: MediaState
        val gamePk: Int
        val feedType: MediaFeedType
        val callLetters: String
        val streamTitle: String
        val language: String
        val isNational: Boolean
    }

    data class VideoGameStream(
        override val contentId: String,
        override val mediaId: String,
        override val mediaState: MediaState,
        override val gamePk: Int,
        override val feedType: MediaFeedType,
        override val callLetters: String,
        override val streamTitle: String,
        override val language: String,
        override val isNational: Boolean,
        val externalLink: ExternalLink?,
        val permissions: StreamPermissions = StreamPermissions.Unknown(),
    ) : PlayableStream
}

/**
 * The result always starts with isCurrentFeed false and title VIDEO; call updateCurrentFeed on the
 * list afterwards to mark the playing feed.
 */
fun GameEpg.VideoGameStream.toParcelable(): ParcelableGameEpg {
  return ParcelableGameEpg(
    contentId = contentId,
    mediaId = mediaId,
    mediaState = mediaState,
    gamePk = gamePk,
    feedType = feedType,
    callLetters = callLetters,
    streamTitle = streamTitle,
    language = Language.fromString(language),
    isCurrentFeed = false,
    title = MediaTitle.VIDEO,
    isNational = isNational,
    permissions = permissions
  )
}

fun List<ParcelableGameEpg>.filterMediaState(): List<ParcelableGameEpg> {
  return filter { it.mediaState.hasMedia }
}

fun List<ParcelableGameEpg>.filterMediaType(): List<ParcelableGameEpg> {
  // Any feed type other than HOME or AWAY is dropped.
  return filter { it.feedType == MediaFeedType.HOME || it.feedType == MediaFeedType.AWAY }
}

fun List<ParcelableGameEpg>.filterPermissions(): List<ParcelableGameEpg> {
  // Comparing with true drops every entry whose entitlement is anything but true.
  return filter { it.permissions.isEntitled == true }
}

fun List<ParcelableGameEpg>.updateCurrentFeed(contentId: String): List<ParcelableGameEpg> {
  // Every entry is copied with the flag recomputed, so a previously marked feed is cleared; if no
  // contentId matches, all entries end up false.
  return map { it.copy(isCurrentFeed = it.contentId == contentId) }
}
