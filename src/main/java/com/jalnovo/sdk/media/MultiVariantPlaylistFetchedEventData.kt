/*
 * Moshi-serializable event data for a fetched multi-variant playlist, carrying a nullable session
 * id, offline flag, playlist type and server request.
 */
package com.jalnovo.sdk.media

import com.jalnovo.sdk.internal.configuration.PlaylistType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MultiVariantPlaylistFetchedEventData(
        override val playbackSessionId: String?,
        val offline: Boolean,
        val liveType: PlaylistType,
        val serverRequest: ServerRequest) : BaseQosClientData
