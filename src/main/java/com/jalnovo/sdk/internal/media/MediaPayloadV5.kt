/*
 * Holds a version-5 media payload as Moshi reads it and converts it on demand into a MediaPayload,
 * caching the result so later calls return the same instance.
 */
package com.jalnovo.sdk.internal.media

import com.jalnovo.sdk.MediaThumbnailLinks
import com.jalnovo.sdk.media.MediaPlayhead
import com.squareup.moshi.JsonClass

/**
 * V5 Payload wrapper canonicalizes to v6 MediaPayload
 */
@JsonClass(generateAdapter = true)
internal data class MediaPayloadV5 @JvmOverloads constructor(
    val stream: MediaPayloadStreamV5 = MediaPayloadStreamV5(),
    val tracking: Map<String, Map<String, Any>> = emptyMap(),
    val playhead: MediaPlayhead = MediaPlayhead(),
    val thumbnails: MediaThumbnailLinks? = null
) {
    /**
     * The cache lives outside the primary constructor, so it takes no part in equals, hashCode or
     * the generated JSON adapter.
     */
    @Transient
    private var v6Payload: MediaPayload? = null

    /**
     * The product type is tracking["conviva"]["productType"] when that value is a String.
     * Otherwise it is "VOD", for example when the "conviva" map is absent or the value is a
     * number.
     */
    fun toMediaPayload(): MediaPayload =
        v6Payload ?: MediaPayload(
            stream = stream.toMediaPayloadStream(tracking["conviva"]?.get("productType") as? String ?: "VOD"),
            tracking = tracking,
            playhead = playhead,
            thumbnails = thumbnails
        ).also { v6Payload = it }
}
