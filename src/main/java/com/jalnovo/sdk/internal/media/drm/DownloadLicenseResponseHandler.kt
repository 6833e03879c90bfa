/*
 * Reads the body of any successful response as a byte array with the given converter and closes
 * the body once it has been read.
 */
package com.jalnovo.sdk.internal.media.drm

import com.jalvivik.core.networking.converters.Converter
import com.jalvivik.core.networking.handlers.ResponseHandler
import okhttp3.Response

class DownloadLicenseResponseHandler(
    private val converter: Converter,
) : ResponseHandler<ByteArray> {
    override fun canHandle(response: Response): Boolean = response.isSuccessful

    override fun handle(response: Response): ByteArray {
        return response.body.use { converter.deserialize(it?.source(), ByteArray::class.java) }
    }
}
