package com.jalnovo.sdk.media

import com.squareup.moshi.JsonClass

/**
 * Qos event fired when drm key fetched
 *
 * @property serverRequest The [ServerRequest] to fetch drm key
 */
@JsonClass(generateAdapter = true)
internal data class DrmKeyFetchedEventData(
    override val playbackSessionId: String?,
    val offline: Boolean,
    val serverRequest: ServerRequest?,
    val drmKeyId: String? = null
) : BaseQosClientData
