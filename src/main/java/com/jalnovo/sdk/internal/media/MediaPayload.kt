package com.jalnovo.sdk.internal.media

import com.jalnovo.sdk.MediaThumbnailLinks
import com.jalnovo.sdk.media.MediaPlayhead
import com.squareup.moshi.JsonClass

/** The media service's answer for a media: its stream, tracking data, playhead and thumbnails. */
data class MediaPayload @JvmOverloads constructor(
    val stream: MediaPayloadStream = MediaPayloadStream(),
    val tracking: Map<String, Map<String, Any>> = emptyMap(),
    val playhead: MediaPlayhead = MediaPlayhead(),
    val thumbnails: MediaThumbnailLinks? = null
)

/** The stream of a payload: its sources by priority, attributes, variants, renditions and ads. */
@JsonClass(generateAdapter = true)
data class MediaPayloadStream @JvmOverloads constructor(
    val sources: List<SourceInfo> = emptyList(),
    val attributes: PlaybackAttributes? = null,
    val variants: List<PlaybackVariant> = emptyList(),
    val renditions: PlaybackRenditions = PlaybackRenditions(),
    val qosDecisions: QosDecisionsResponse? = null,
    val streamingType: StreamingType = StreamingType.VOD,
    val insertion: Insertion? = null,
    val adsQos: AdsQos = AdsQos()
)

/** One variant (bitrate ladder step) of a stream. */
data class PlaybackVariant(
    val bandwidth: Long? = null,
    val resolution: String? = null,
    val codecs: String? = null,
    val frameRate: Double? = null
)
