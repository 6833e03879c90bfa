/*
 * Accepts only successful OkHttp responses (status 200 to 299) and reads their body as a byte
 * array through a new ReleaseWidevineOfflineLicenseResponseReader built on the given converter.
 */
package com.jalnovo.sdk.internal.media.drm

import com.jalvivik.core.networking.converters.Converter
import com.jalvivik.core.networking.handlers.ResponseHandler
import okhttp3.Response

class ReleaseWidevineOfflineLicenseResponseHandler(
    private val converter: Converter
) : ResponseHandler<ByteArray> {
    override fun canHandle(response: Response): Boolean {
        return response.isSuccessful
    }

    override fun handle(response: Response): ByteArray {
        return ReleaseWidevineOfflineLicenseResponseReader(converter).invoke(response)
    }
}
