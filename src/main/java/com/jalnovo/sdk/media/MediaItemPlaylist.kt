package com.jalnovo.sdk.media

import com.jalnovo.sdk.internal.configuration.PlaylistType
import com.jalnovo.sdk.internal.media.PlaybackAttributes
import com.jalnovo.sdk.internal.media.PlaybackVariant
import com.jalnovo.sdk.internal.media.QosDecisions

/** One playlist (complete, slide or offline) of a media item: its sources by priority and its tracking. */
interface MediaItemPlaylist {
    val mediaSources: List<MediaSource>
    val playlistType: PlaylistType
    val playhead: MediaPlayhead
    val tracking: Map<String, Map<String, Any>>
    val variants: List<PlaybackVariant>?
    val audioRenditions: List<AudioRendition>?
    val subtitleRenditions: List<SubtitleRendition>?
    val attributes: PlaybackAttributes?
    val qosDecisions: QosDecisions?

    /** The source played now (the CDN of the current priority). */
    val activeSource: MediaSource

    /** Moves to the source of the next priority; false when there is none. */
    fun advanceNextSource(): Boolean

    fun getTrackingDataForActiveSource(key: MediaAnalyticsKey, primary: Boolean): Map<String, Any>

    /**
     * The playlist's tracking data under [key]. With [validate], missing or empty data gives null
     * (so the caller can fall back); otherwise it gives an empty map.
     */
    fun getTrackingData(key: MediaAnalyticsKey, validate: Boolean = false): Map<String, Any>? {
        val data = tracking[key.name]
        return if (validate && data.isNullOrEmpty()) null else data ?: emptyMap()
    }
}
