package com.jalnovo.sdk.media

import com.jalnovo.sdk.internal.configuration.CdnFallbackConfigurationContainer
import com.jalnovo.sdk.internal.configuration.PlaylistType

/**
 * Manages a Media playback session.
 *
 * @category Playback Session
 */
interface PlaybackSession {
    /**
     * The current MediaItem being played or prepared for playback.
     *
     * @category Playback Session
     */
    val currentMediaItem: MediaItem

    /**
     * The Cdn Fallback override
     *
     * @category Playback Session
     */
    val cdnFallbackOverride: CdnFallbackConfigurationContainer?

    /**
     * Prepare the session so it is ready for playback.
     *
     * @param mediaItem The MediaItem to be prepared for playback.
     *
     * @return A [MediaItemPlaylist] object that encapsulates the state of the Playback session.
     *
     * @category Playback Session
     */
    fun prepare(mediaItem: MediaItem): MediaItemPlaylist

    /**
     *  Prepare the session so it is ready for playback.
     *
     *  @param mediaItem MediaItem to be prepared for playback.
     *  @param playlistType Type of the playlist used for playback (on demand or live).
     *  @param extraData Optional extra data.
     *  @param artificialDelay Optional artificial delay flag.
     *
     *  @return A [MediaItemPlaylist] object that encapsulates the state of the Playback session.
     *
     *  @category Playback Session
     */
    fun prepare(
        mediaItem: MediaItem,
        playlistType: PlaylistType,
        extraData: Map<String, Any>? = null,
        artificialDelay: Boolean? = null,
    ): MediaItemPlaylist

    /**
     * Prepare from Cdn Fallback.
     *
     * @return Whether or not this session is ready for a cdn fallback.
     *
     * @category Playback Session
     */
    fun prepareWithCdnFallback(): Boolean

    /**
     *  Manually collect a stream sample
     *
     * @category Playback Session
     */
    fun collectStreamSample()

    /**
     *  Release the Playback Session
     *
     * @param playbackEndCause A code describing the cause of a playback end.
     * @param error A predefined error that will rule the outcome of the session.
     * @param throwable An optional throwable that describes the generated error.
     * @param errorDetail A string representing additional details leading to the error.
     * @param errorMessage A string representing additional details leading to the error.
     * @param forcedPlayheadSeconds An optional number corresponding to the playhead.

     * @category Playback Session
     */
    fun release(
        playbackEndCause: PlaybackEndCause, error: PlaybackError? = null, throwable: Throwable? = null, errorDetail: String? = null, errorMessage: String? = null,
        forcedPlayheadSeconds: Long?
    )


    /**
     *  Release the Playback Session
     *
     * @param playbackEndCause A code describing the cause of a playback end.
     * @param error A predefined error that will rule the outcome of the session.
     * @param throwable An optional throwable that describes the generated error.
     * @param errorDetail A string representing additional details leading to the error.
     * @param errorMessage A string representing additional details leading to the error.

     * @category Playback Session
     */
    fun release(
        playbackEndCause: PlaybackEndCause, error: PlaybackError? = null, throwable: Throwable? = null, errorDetail: String? = null, errorMessage: String? = null,
    )


    /**
     * Release the session so data could be freed.
     * @category Playback Session
     */
    fun release()
}
