/*
 * Adapts a Gson instance to the Converter and JsonTypeConverter interfaces, turning models into
 * JSON strings and reading strings, Okio sources and input streams back into objects. The
 * BufferedSource overloads hand off to the InputStream or String overloads, so every read ends in
 * the same injected Gson.
 */
package com.jalvivik.core.networking.converters.shadow.gson

import com.bamtech.shadow.gson.Gson
import com.jalvivik.core.networking.converters.Converter
import com.jalvivik.core.networking.converters.JsonTypeConverter
import java.io.InputStream
import java.io.InputStreamReader
import java.lang.reflect.Type
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okio.BufferedSource

class GsonConverter(private val gson: Gson) : Converter, JsonTypeConverter {

    override val mediaType: MediaType? = "application/json".toMediaTypeOrNull()

    override fun <T> serialize(model: T): String {
        return gson.toJson(model)
    }

    /**
     * The type argument is ignored, so Gson picks the model's runtime class.
     */
    override fun <T> serialize(model: T, type: Type): String {
        return serialize(model)
    }

    override fun <T> deserialize(value: String?, type: Type): T {
        return gson.fromJson<T>(value, type)
    }

    override fun <T> deserialize(value: String?, type: Class<*>): T {
        return gson.fromJson(value, type) as T
    }

    /**
     * A null source returns null through an unchecked cast to T.
     */
    override fun <T> deserialize(value: BufferedSource?, type: Class<*>): T {
        value?.run {
            return deserialize<T>(value.inputStream(), type)
        }
        return null as T
    }

    override fun <T> deserialize(value: InputStream, type: Class<*>): T {
        // use closes the stream once reading ends, including when parsing throws.
        return value.use {
            gson.getAdapter(type).fromJson(InputStreamReader(it)) as T
        }
    }

    override fun <T> deserialize(value: BufferedSource?, type: Type): T {
        value?.let {
            // Reads the whole source into a String and then delegates to the String overload; the
            // reader is closed afterwards.
            return InputStreamReader(it.inputStream()).use { deserialize<T>(it.readText(), type) }
        }
        return null as T
    }
}
