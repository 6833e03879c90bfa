/*
 * Converts AudioFragmentMetadata to and from a JSON object with one string field, codec, using the
 * string adapter obtained from the given Moshi instance.
 */
package com.jalnovo.sdk.media.qoe

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AudioFragmentMetadataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AudioFragmentMetadata>() {
    private val options: JsonReader.Options = JsonReader.Options.of("codec")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "codec")

    override fun toString(): String = "GeneratedJsonAdapter(AudioFragmentMetadata)"

    override fun fromJson(reader: JsonReader): AudioFragmentMetadata {
        reader.beginObject()
        var codec: String? = null
        while (reader.hasNext()) {
            // selectName returns the key's index in options, 0 for codec, or -1 for any other key,
            // which is then skipped along with its value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null codec fails immediately rather than being treated as absent.
                0 -> codec = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("codec",
                        "codec", reader)
            }
        }
        reader.endObject()

        // A codec key missing from the object fails here, after endObject.
        return AudioFragmentMetadata(
            codec = codec ?: throw Util.missingProperty("codec", "codec", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AudioFragmentMetadata?) {
        // Null values are rejected; wrapping this adapter with nullSafe() allows them.
        if (value_==null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("codec")
        stringAdapter.toJson(writer, value_.codec)
        writer.endObject()
    }
}
