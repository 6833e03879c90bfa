/*
 * Writes models as text via toString and reads content back only as String, so any other target
 * class throws IllegalStateException. The stream and Type overloads funnel into the BufferedSource
 * overload, which reads the whole source as UTF-8 and closes it. A null source yields null.
 */
package com.jalvivik.core.networking.converters

import java.io.InputStream
import java.lang.reflect.Type
import javax.inject.Inject
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okio.BufferedSource
import okio.buffer
import okio.source

public class StringConverter @Inject constructor(override val mediaType: MediaType? = "text/plain".toMediaTypeOrNull()): Converter {
    override fun <T> serialize(model: T): String = model.toString()
    override fun <T> serialize(model: T, type: Type): String = serialize(model)

    @Suppress("UNCHECKED_CAST")
    override fun <T> deserialize(value: String?, type: Class<*>): T = if (type == String::class.java) {
        value as T
    } else {
        throw IllegalStateException("StringConverter can only deserialize to String")
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> deserialize(value: BufferedSource?, type: Class<*>): T = if (type == String::class.java) {
        value?.use { it.readUtf8() } as T
    } else {
        throw IllegalStateException("StringConverter can only deserialize to String")
    }

    override fun <T> deserialize(value: InputStream, type: Class<*>): T = deserialize(value.source().buffer(), type)

    /**
     * A Type that is not a Class, such as a parameterized List<String>, maps to the class of the
     * Type object itself, which never equals String, so it throws.
     */
    override fun <T> deserialize(value: BufferedSource?, type: Type): T = deserialize(value, (type as? Class<*>) ?: type::class.java)
}
