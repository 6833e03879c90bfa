/*
 * Converts PlaybackSessionConfiguration to and from a JSON object whose only key is
 * "streamSampleInterval", read and written through Moshi's primitive long adapter. When the key is
 * present, its value goes straight to the constructor. When it is absent, the defaults-aware
 * constructor supplies 30.
 */
package com.jalnovo.sdk.internal.configuration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PlaybackSessionConfigurationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PlaybackSessionConfiguration>() {
    private val options: JsonReader.Options = JsonReader.Options.of("streamSampleInterval")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "streamSampleInterval")

    @Volatile
    private var constructorRef: Constructor<PlaybackSessionConfiguration>? = null

    override fun toString(): String = "GeneratedJsonAdapter(${"PlaybackSessionConfiguration"})"

    override fun fromJson(reader: JsonReader): PlaybackSessionConfiguration {
        // 0L is only a placeholder for the reflective call, because with bit 0 still set the
        // constructor ignores it.
        var streamSampleInterval: Long? = 0L
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    streamSampleInterval = longAdapter.fromJson(reader)
                    // An explicit JSON null throws instead of taking the default.
                    if (streamSampleInterval == null) {
                        throw Util.unexpectedNull("streamSampleInterval", "streamSampleInterval",
                                reader)
                    }
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // Example: {"streamSampleInterval": 5} clears bit 0, so mask0 becomes 0xfffffffe and the
        // result is built with 5. {} leaves mask0 at -1, so the result gets 30.
        if (mask0 == 0xfffffffe.toInt()) {
            return PlaybackSessionConfiguration(
                streamSampleInterval!!
            )
        } else {
            // The constructor is looked up once and kept in constructorRef for later objects that
            // lack the key.
            val localConstructor: Constructor<PlaybackSessionConfiguration> =
                this.constructorRef ?:
                    PlaybackSessionConfiguration::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                streamSampleInterval,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PlaybackSessionConfiguration?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("streamSampleInterval")
        // The key is always written, even when the value equals the default of 30.
        longAdapter.toJson(writer, value_.streamSampleInterval)
        writer.endObject()
    }
}
