/*
 * Treats content as raw byte arrays, tagged application/octet-stream. Serializing casts the model
 * to ByteArray and decodes it with the platform default charset. Every deserialize overload
 * returns the bytes from its input, or null for null input, cast unchecked to T.
 */
package com.jalvivik.core.networking.converters

import java.io.InputStream
import java.lang.reflect.Type
import javax.inject.Inject
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okio.BufferedSource

public class RawBytesConverter @Inject constructor(): Converter {
    override val mediaType: MediaType? = "application/octet-stream".toMediaTypeOrNull()

    /**
     * Throws ClassCastException unless model is a ByteArray.
     */
    override fun <T> serialize(model: T): String = String(model as ByteArray)

    override fun <T> serialize(model: T, type: Type): String = serialize(model)

    @Suppress("UNCHECKED_CAST")
    override fun <T> deserialize(value: String?, type: Class<*>): T = value?.toByteArray() as T

    @Suppress("UNCHECKED_CAST")
    override fun <T> deserialize(value: BufferedSource?, type: Class<*>): T = value?.readByteArray() as T

    @Suppress("UNCHECKED_CAST")
    override fun <T> deserialize(value: InputStream, type: Class<*>): T = value.use { it.readBytes() as T }

    /**
     * The Class argument is ignored by the overload this delegates to, so any Type is accepted.
     */
    override fun <T> deserialize(value: BufferedSource?, type: Type): T = deserialize(value, type::class.java)
}
