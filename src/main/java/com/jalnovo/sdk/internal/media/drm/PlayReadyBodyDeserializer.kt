/*
 * Reads a response body into a byte array through the given converter, and `use` closes the body
 * even when conversion throws.
 */
package com.jalnovo.sdk.internal.media.drm

import com.jalvivik.core.networking.converters.Converter

internal class PlayReadyBodyDeserializer(
    private val converter: Converter
) : (okhttp3.Response) -> ByteArray {
    override fun invoke(response: okhttp3.Response): ByteArray {
        return response.body.use {
            converter.deserialize(it?.source(), ByteArray::class.java)
        }
    }
}
