/*
 * Moshi adapter that reads and writes a FlowControlError as a JSON object with two string fields,
 * code and description. Both are required, so reading fails on a missing or null field, and
 * unknown fields are skipped.
 */
package com.jalnovo.sdk.internal.sockets.error

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class FlowControlErrorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FlowControlError>() {
    /**
     * selectName returns the position in this list: 0 for code, 1 for description, or -1 for any
     * other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "description")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "code")

    override fun toString(): String = buildString(38) {
            append("GeneratedJsonAdapter(").append("FlowControlError").append(')')
        }

    override fun fromJson(reader: JsonReader): FlowControlError {
        var code: String? = null
        var description: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null is rejected here, apart from an absent field, which is
                // caught after endObject.
                0 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
                        reader)
                1 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and the value drops an unknown field such as
                    // {"extra":1} and keeps the loop going.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FlowControlError(
            code = code ?: throw Util.missingProperty("code", "code", reader),
            description = description ?: throw Util.missingProperty("description", "description", reader)
        )
    }

    /**
     * Writes code, then description. A null value is refused rather than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: FlowControlError?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.endObject()
    }
}
