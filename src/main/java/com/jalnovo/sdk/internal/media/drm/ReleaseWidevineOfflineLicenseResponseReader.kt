package com.jalnovo.sdk.internal.media.drm

import com.jalvivik.core.networking.converters.Converter
import okhttp3.Response

class ReleaseWidevineOfflineLicenseResponseReader(
    private val converter: Converter
) : (Response) -> ByteArray {
    override fun invoke(response: Response): ByteArray {
        // The body is closed once it has been deserialized
        return response.body.use {
            // A missing body passes a null source to the converter; use still closes a present
            // body.
            converter.deserialize(it?.source(), ByteArray::class.java)
        }
    }
}
