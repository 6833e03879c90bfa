/*
 * Reads and writes PlaybackSecurity as a JSON object holding only drmEndpointKey, using a String
 * adapter from Moshi. fromJson skips other keys and requires this one to be present and non-null.
 * toJson writes it back as the sole key.
 */
package com.jalnovo.sdk.internal.media

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PlaybackSecurityJsonAdapter(moshi: Moshi) : JsonAdapter<PlaybackSecurity>() {
    private val options: JsonReader.Options = JsonReader.Options.of("drmEndpointKey")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "drmEndpointKey")

    override fun toString(): String {
        // 38 is the exact length of GeneratedJsonAdapter(PlaybackSecurity).
        return buildString(38) { append("GeneratedJsonAdapter(").append("PlaybackSecurity").append(')') }
    }

    public override fun fromJson(reader: JsonReader): PlaybackSecurity {
        reader.beginObject()
        var mutable_drmEndpointKey: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws through Util.unexpectedNull, and with duplicate keys the last
                // value wins.
                0 -> mutable_drmEndpointKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("drmEndpointKey",
                        "drmEndpointKey", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without the key, such as {}, leaves the local null and throws through
        // Util.missingProperty instead of building an object.
        return PlaybackSecurity(
                mutable_drmEndpointKey ?: throw Util.missingProperty("drmEndpointKey", "drmEndpointKey", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: PlaybackSecurity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("drmEndpointKey")
        stringAdapter.toJson(writer, value_.drmEndpointKey)
        writer.endObject()
    }
}
