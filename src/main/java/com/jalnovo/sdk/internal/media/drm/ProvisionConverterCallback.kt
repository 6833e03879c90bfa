package com.jalnovo.sdk.internal.media.drm

import com.jalvivik.core.networking.converters.Converter

import kotlin.io.use

import okhttp3.Response as OkHttpResponse

/**
 * Deserializes the response body into a ByteArray with the given converter.
 */
internal class ProvisionConverterCallback(private val converter: Converter) :
    (OkHttpResponse) -> ByteArray {
    // The body is closed afterwards; a missing body is still handed to the converter.
    override fun invoke(response: OkHttpResponse): ByteArray = response.body.use { body ->
        converter.deserialize(
            body?.source(),
            ByteArray::class.java
        )
    }
}
