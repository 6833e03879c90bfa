/*
 * Carries the data for a media payload fetched event as a flat, read-only map. The class delegates
 * every Map member to payload, so the event itself can be read as that map. playbackSessionId is
 * also kept as its own property for BaseQosClientData.
 */
package com.jalnovo.sdk.media

import com.jalnovo.sdk.internal.media.PlaybackAttributes
import com.jalnovo.sdk.internal.media.PlaybackVariant
import com.squareup.moshi.JsonClass

/**
 * Event data for the MediaPayloadFetched event.
 * Exposes its payload as a read-only map.
 */
@JsonClass(generateAdapter = true)
data class MediaPayloadFetchedEventData(
    override val playbackSessionId: String?,
    val payload: Map<String, Any?>
) : BaseQosClientData, Map<String, Any?> by payload {

    companion object {
        /**
         * Merges qos after the nine fixed keys, so a qos entry with the same name wins. For
         * example, qos = {"offline": true, "bitrate": 5000} gives ten keys, with offline taken
         * from qos. A null qos adds nothing.
         */
        fun create(
            playbackSessionId: String?,
            offline: Boolean,
            playbackUrl: String,
            playbackScenario: String?,
            attributes: PlaybackAttributes?,
            variants: List<PlaybackVariant>?,
            qos: Map<String, Any?>?,
            error: Any?,
            serverRequest: ServerRequest,
            channelId: String? = null
        ) = MediaPayloadFetchedEventData(
            playbackSessionId,
            mapOf(
                "playbackSessionId" to playbackSessionId,
                "offline" to offline,
                "playbackUrl" to playbackUrl,
                "playbackScenario" to playbackScenario,
                "attributes" to attributes,
                "variants" to variants,
                "error" to error,
                "serverRequest" to serverRequest,
                "channelId" to channelId
            ) + (qos ?: emptyMap())
        )
    }
}
