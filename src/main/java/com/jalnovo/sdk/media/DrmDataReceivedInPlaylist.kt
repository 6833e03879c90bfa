/*
 * Carries a QoS event payload whose server request and key id default to null when omitted.
 */
package com.jalnovo.sdk.media

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class DrmDataReceivedInPlaylist(
    override val playbackSessionId: String?,
    val offline: Boolean,
    val serverRequest: ServerRequest? = null,
    val drmKeyId: String? = null
) : BaseQosClientData
