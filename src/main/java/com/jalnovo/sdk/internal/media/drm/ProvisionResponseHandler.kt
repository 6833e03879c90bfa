/*
 * Accepts only successful responses and turns their body into bytes through a new converter
 * callback on each call.
 */
package com.jalnovo.sdk.internal.media.drm

import com.jalvivik.core.networking.converters.Converter
import com.jalvivik.core.networking.handlers.ResponseHandler

import okhttp3.Response as OkHttpResponse

internal class ProvisionResponseHandler(private val converter: Converter) :
    ResponseHandler<ByteArray> {
    /**
     * isSuccessful covers codes 200 to 299, so a 204 is handled and a 404 is not.
     */
    override fun canHandle(rawResponse: OkHttpResponse): Boolean = rawResponse.isSuccessful

    override fun handle(rawResponse: OkHttpResponse): ByteArray =
        ProvisionConverterCallback(converter).invoke(rawResponse)
}
