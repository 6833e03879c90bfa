package com.jalnovo.sdk.media

import com.squareup.moshi.JsonClass

/**
 * Map lookups on an instance read the payload, so the session ID seen as a map entry can differ
 * from the playbackSessionId property.
 */
@JsonClass(generateAdapter = true)
data class PlaybackReadyEventData(
    /**
     * Playback session ID, or null if none is known.
     */
    override val playbackSessionId: String?,
    val payload: Map<String, Any?>,
) : BaseQosClientData,
    Map<String, Any?> by payload {

    companion object {
        /**
         * Creates a [PlaybackReadyEventData] instance.
         *
         * @param playbackSessionId playback session ID, or null if none is known.
         * @param bufferedTime buffered time, stored under "bufferedTime" in the payload.
         * @param qos additional QoS data merged into the payload; its entries win over the ones above.
         *
         * @return new PlaybackReadyEventData
         */
        fun create(
            playbackSessionId: String?,
            bufferedTime: Long,
            qos: Map<String, Any?>?,
        ): PlaybackReadyEventData {
            // Later entries win in a map plus, so a qos key such as "bufferedTime" replaces the
            // value above; a null qos adds nothing.
            val payload: Map<String, Any?> = mapOf(
                "playbackSessionId" to playbackSessionId,
                "bufferedTime" to bufferedTime,
            ) + (qos ?: emptyMap())
            return PlaybackReadyEventData(playbackSessionId = playbackSessionId, payload = payload)
        }
    }
}
