/*
 * Builds a streaming key request from Base64 init data using Android MediaDrm for the scheme given
 * by the UUID, returning the request bytes.
 */
package com.jalnovo.sdk.internal.media.drm

import android.content.SharedPreferences
import android.media.MediaDrm
import android.media.UnsupportedSchemeException
import android.util.Base64
import java.util.UUID
import javax.inject.Inject

class DrmRequestGenerator @Inject constructor(
    private val preferences: SharedPreferences
) {
    @Throws(UnsupportedSchemeException::class)
    fun generateKeyData(
        drmBase64String: String,
        uuid: String = "edef8ba9-79d6-4ace-a3c8-27dcd51d21ed",
    ): ByteArray {
        // Constructing MediaDrm sits outside runCatching, so an unsupported scheme throws to the
        // caller, while use releases the MediaDrm afterwards.
        MediaDrm(UUID.fromString(uuid)).use { mediaDrm ->
            return runCatching {
                val drmKeyRequestInfo = Base64.decode(drmBase64String, Base64.DEFAULT)

                val sessionId = mediaDrm.openSession()
                val result = mediaDrm.getKeyRequest(sessionId, drmKeyRequestInfo, VIDEO_MP4, MediaDrm.KEY_TYPE_STREAMING, null)
                mediaDrm.closeSession(sessionId)

                result.data
            }.getOrDefault(byteArrayOf())
        }
    }

    companion object {
        const val VIDEO_MP4 = "video/mp4"

        const val UNPROVISIONING_ATTEMPTED = "UNPROVISIONING_ATTEMPTED"
    }
}
