/*
 * Accepts only successful (2xx) responses and decodes their body to bytes by delegating to
 * PlayReadyBodyDeserializer with the same converter.
 */
package com.jalnovo.sdk.internal.media.drm

import com.jalvivik.core.networking.converters.Converter
import com.jalvivik.core.networking.handlers.ResponseHandler

internal class PlayReadyByteResponseHandler(
    private val converter: Converter
) : ResponseHandler<ByteArray> {
    override fun canHandle(response: okhttp3.Response) = response.isSuccessful
    override fun handle(response: okhttp3.Response): ByteArray = PlayReadyBodyDeserializer(converter)(response)
}
