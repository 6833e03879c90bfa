package com.jalnovo.sdk.media

import com.squareup.moshi.JsonClass

/**
 * As with PlaybackReadyEventData, map lookups read the payload rather than the playbackSessionId
 * property.
 */
@JsonClass(generateAdapter = true)
data class PlaybackReattemptEventData(
    /**
     * Playback session ID, or null if none is known.
     */
    override val playbackSessionId: String?,
    val payload: Map<String, Any?>,
) : BaseQosClientData,
    Map<String, Any?> by payload {

    companion object {
        /**
         * Create a [PlaybackReattemptEventData] instance.
         * @param playbackSessionId playback session ID, or null if none is known.
         * @param error playback error, if any.
         * @param errorDetail playback error details, if any.
         * @param cdnRequestedTrail list of the CDNs requested.
         * @param cdnFailedTrail list of the CDNs that failed.
         * @param cdnFallbackCount CDN fallback count.
         * @param isCdnFallback whether a CDN fallback happened.
         * @param qos additional QoS data merged into the payload; its entries win over the ones above.
         * @return a [PlaybackReattemptEventData] instance
         */
        fun create(
            playbackSessionId: String?,
            error: PlaybackError? = null,
            errorDetail: String? = null,
            cdnRequestedTrail: List<String>? = null,
            cdnFailedTrail: List<String>? = null,
            cdnFallbackCount: Int = 0,
            isCdnFallback: Boolean? = null,
            qos: Map<String, Any?> = emptyMap(),
        ): PlaybackReattemptEventData {
            // Every key goes into the payload even when its value is null, so readers see explicit
            // null entries rather than absent keys. qos is added last, so a qos key such as
            // "error" replaces the value above; an empty qos leaves the seven entries unchanged.
            return PlaybackReattemptEventData(
                playbackSessionId,
                mapOf(
                    "playbackSessionId" to playbackSessionId,
                    "error" to error,
                    "errorDetail" to errorDetail,
                    "cdnRequestedTrail" to cdnRequestedTrail,
                    "cdnFailedTrail" to cdnFailedTrail,
                    "cdnFallbackCount" to cdnFallbackCount,
                    "isCdnFallback" to isCdnFallback,
                ) + qos,
            )
        }
    }
}
