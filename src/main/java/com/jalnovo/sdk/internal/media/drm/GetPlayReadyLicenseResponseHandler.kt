/*
 * Accepts any successful OkHttp response and decodes its body to PlayReady license bytes through
 * GetPlayReadyLicenseBodyConverter.
 */
package com.jalnovo.sdk.internal.media.drm

import com.jalvivik.core.networking.converters.Converter
import com.jalvivik.core.networking.handlers.ResponseHandler
import okhttp3.Response

class GetPlayReadyLicenseResponseHandler(private val converter: Converter) : ResponseHandler<ByteArray> {
    override fun canHandle(response: Response): Boolean {
        return response.isSuccessful
    }

    override fun handle(response: Response): ByteArray {
        // The cast fails if the converter yields null or any value that is not a ByteArray.
        return GetPlayReadyLicenseBodyConverter(converter).invoke(response) as ByteArray
    }
}
