/*
 * Reads and writes an ActiveSession as a JSON object with one string field, sessionId, using
 * Moshi's streaming reader and writer. The string value itself is handled by a String adapter
 * obtained from the Moshi instance.
 */
package com.jalnovo.sdk.internal.device

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] implementation that serializes and deserializes Moshi JSON data type into an instance of [ActiveSession]
 */
internal class ActiveSessionJsonAdapter(moshi: Moshi) : JsonAdapter<ActiveSession>() {
    /**
     * Name table for selectName: index 0 is sessionId, and any other name yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sessionId")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "sessionId")

    override fun toString(): String = "GeneratedJsonAdapter(ActiveSession)"

    @Suppress("CyclomaticComplexMethod")
    override fun fromJson(reader: JsonReader): ActiveSession {
        var sessionId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for sessionId throws at once; if the key appears twice, the later
                // value replaces the earlier one.
                0 -> sessionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "sessionId", "sessionId", reader
                )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object with no sessionId key, such as {}, fails here instead of producing a session.
        return ActiveSession(
            sessionId = sessionId ?: throw Util.missingProperty("sessionId", "sessionId", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: ActiveSession?) {
        when (value_) {
            // Null values are rejected; wrapping the adapter with nullSafe() is the way to write
            // them.
            null -> throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            else -> Unit
        }
        writer.run {
            beginObject()
            name("sessionId")
            stringAdapter.toJson(this, value_.sessionId)
            endObject()
        }
    }
}
