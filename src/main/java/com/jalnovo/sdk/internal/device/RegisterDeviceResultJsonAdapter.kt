/*
 * Reads and writes RegisterDeviceResult as a JSON object holding only the __typename key, using a
 * String adapter obtained from Moshi. fromJson walks the keys once, skips unknown ones, and builds
 * the result after endObject. toJson writes the same single key, so a round trip drops any extra
 * fields.
 */
package com.jalnovo.sdk.internal.device

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [RegisterDeviceResult].
 */
class RegisterDeviceResultJsonAdapter(moshi: Moshi) : JsonAdapter<RegisterDeviceResult>() {

    private val options: JsonReader.Options = JsonReader.Options.of("__typename")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "typename")

    override fun toString(): String {
        return java.lang.StringBuilder(42).append("GeneratedJsonAdapter(RegisterDeviceResult)").toString()
    }

    @Suppress("UnnecessaryVariable")
    override fun fromJson(reader: JsonReader): RegisterDeviceResult {
        var result: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null __typename throws, so a present key must carry a string, and a repeated
                // key keeps its last value.
                0 -> result = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "typename", "__typename", reader
                )

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RegisterDeviceResult(
                result ?: throw Util.missingProperty("typename", "__typename", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RegisterDeviceResult?) {
        // A top-level null is rejected here, so callers that need null must wrap the adapter with
        // nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("__typename")
        stringAdapter.toJson(writer, value_.typename)
        writer.endObject()
    }
}
