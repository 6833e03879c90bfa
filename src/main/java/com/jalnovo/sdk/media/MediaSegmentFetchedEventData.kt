/*
 * Segment-fetch payload with an optional session id, an offline flag and a server request,
 * serialized by a generated Moshi adapter.
 */
package com.jalnovo.sdk.media

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MediaSegmentFetchedEventData(
    override val playbackSessionId: String?,
    val offline: Boolean,
    val serverRequest: ServerRequest
) : BaseQosClientData
