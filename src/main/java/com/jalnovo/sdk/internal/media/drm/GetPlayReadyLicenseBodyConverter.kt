/*
 * Deserializes the OkHttp response body as a byte array through the converter. The use block
 * closes the body afterwards, even if deserialization throws, and a null body passes a null
 * source.
 */
package com.jalnovo.sdk.internal.media.drm

import com.jalvivik.core.networking.converters.Converter

class GetPlayReadyLicenseBodyConverter(private val converter: Converter) :
    (okhttp3.Response) -> Any? {
    override fun invoke(okHttpResponse: okhttp3.Response): Any? {
        return okHttpResponse.body.use { responseBody ->
            converter.deserialize<Any?>(
                responseBody?.source(),
                ByteArray::class.java
            )
        }
    }
}
