package com.jalnovo.sdk.media

import com.squareup.moshi.JsonClass

/**
 * Qos event fired when drm certificate fetched
 *
 * @property serverRequest The [ServerRequest] to fetch certificate
 */
@JsonClass(generateAdapter = true)
internal data class DrmCertificateFetchedEventData(
    override val playbackSessionId: String?,
    val offline: Boolean,
    val serverRequest: ServerRequest
) : BaseQosClientData
