/*
 * Maps ExchangeDeviceGrantForAccessTokenResult to and from a JSON object with one boolean key,
 * accepted. fromJson reads that key through Moshi's Boolean adapter and ignores any other key. It
 * requires accepted to be both present and non-null. toJson writes the flag back under the same
 * name.
 */
package com.jalnovo.sdk.internal.device

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class ExchangeDeviceGrantForAccessTokenResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ExchangeDeviceGrantForAccessTokenResult>() {
    private val options: JsonReader.Options = JsonReader.Options.of("accepted")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
            emptySet(), "accepted")

    override fun toString(): String = buildString(61) {
            append("GeneratedJsonAdapter(").append("ExchangeDeviceGrantForAccessTokenResult").append(')')
        }

    override
            fun fromJson(reader: JsonReader): ExchangeDeviceGrantForAccessTokenResult {
        // Nullable so the code can tell a missing accepted key from a false value; false is a
        // valid result, not an absence.
        var accepted: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader. selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null throws here instead of being read as false.
                    accepted = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accepted",
                            "accepted", reader)
                }
                else -> {}
            }
        }
        reader.endObject()
        // Example: {"accepted":true,"extra":1} yields accepted = true, while {} throws the
        // missing-property error.
        return ExchangeDeviceGrantForAccessTokenResult(
                accepted = accepted ?: throw Util.missingProperty("accepted", "accepted", reader)
        )
  }

    override
            fun toJson(writer: JsonWriter, value_: ExchangeDeviceGrantForAccessTokenResult?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("accepted")
        // The flag is written as a JSON boolean, so a false value is emitted rather than dropped.
        booleanAdapter.toJson(writer, value_.accepted)
        writer.endObject()
    }
}
