/*
 * Adapts a Moshi instance to the project's Converter and JsonTypeConverter contracts for JSON. It
 * looks up an adapter on each call from the given type and reads from strings, buffered sources or
 * input streams.
 */
package com.jalvivik.core.networking.converters.moshi

import com.jalvivik.core.networking.converters.Converter
import com.jalvivik.core.networking.converters.JsonTypeConverter
import com.squareup.moshi.Moshi
import java.io.InputStream
import java.lang.reflect.Type
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okio.BufferedSource
import okio.buffer
import okio.source

class MoshiConverter(
    val moshi: Moshi
) : Converter, JsonTypeConverter {
    override val mediaType: MediaType? = "application/json".toMediaTypeOrNull()

    override fun <T> serialize(model: T): String {
        // With Any as the declared type, Moshi's object adapter decides how to write based on the
        // runtime class of model.
        val adapter = moshi.adapter<T>(Any::class.java)
        return adapter.toJson(model)
    }

    override fun <T> serialize(model: T, type: Type): String {
        val adapter = moshi.adapter<T>(type)
        return adapter.toJson(model)
    }

    override fun <T> deserialize(value: String?, type: Type): T {
        // The cast is unchecked, so a mismatched T only shows up where the caller uses the result.
        return moshi.adapter<T>(type).fromJson(value) as T
    }

    override fun <T> deserialize(value: String?, type: Class<*>): T {
        return moshi.adapter<T>(type).fromJson(value) as T
    }

    override fun <T> deserialize(value: BufferedSource?, type: Class<*>): T {
        val adapter = moshi.adapter<T>(type)
        // A null source produces null, unchecked-cast to T, instead of throwing.
        return (if (value != null) adapter.fromJson(value) else null) as T
    }

    override fun <T> deserialize(value: InputStream, type: Class<*>): T {
        // use closes the stream after reading, including when parsing throws.
        value.use {
            return deserialize(value.source().buffer(), type)
        }
    }

    override fun <T> deserialize(value: BufferedSource?, type: Type): T {
        val adapter = moshi.adapter<T>(type)
        return (if (value != null) adapter.fromJson(value) else null) as T
    }
}
