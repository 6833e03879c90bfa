/*
 * Converts between TinySession and a JSON object holding one string field, sessionId, using
 * Moshi's String adapter. Other keys are skipped on read, and only sessionId is written.
 */
package com.jalnovo.sdk.internal.token

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class TinySessionJsonAdapter(moshi: Moshi) : JsonAdapter<TinySession>() {
    private val options: JsonReader.Options = JsonReader.Options.of("sessionId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "sessionId")

    /**
     * 33 is the exact length of the text built here: 20 + 1 + 11 for TinySession + 1.
     */
    public override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter").append('(').append("TinySession").append(')')
    }

    public override fun fromJson(reader: JsonReader): TinySession {
        var sessionId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null sessionId is rejected here and a missing one after the loop, so a
                    // TinySession is only built with a non-null id. For example,
                    // {"sessionId":null} fails here, while {} fails at construction.
                    sessionId = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("sessionId", "sessionId", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TinySession(
                sessionId = sessionId ?: throw Util.missingProperty("sessionId", "sessionId", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: TinySession?) {
        // Null input throws rather than being written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sessionId")
        stringAdapter.toJson(writer, value_.sessionId)
        writer.endObject()
    }
}
