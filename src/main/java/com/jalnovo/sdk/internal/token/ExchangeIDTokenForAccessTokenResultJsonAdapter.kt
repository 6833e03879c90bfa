/*
 * Converts between ExchangeIDTokenForAccessTokenResult and a JSON object with one activeSession
 * field. Reading walks the object's keys, passes the activeSession value to the TinySession
 * adapter obtained from the given Moshi, and skips every other key. Writing emits only that key
 * through the same adapter.
 */
package com.jalnovo.sdk.internal.token

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ExchangeIDTokenForAccessTokenResultJsonAdapter(moshi: Moshi) :
        JsonAdapter<ExchangeIDTokenForAccessTokenResult>() {
    private val options: JsonReader.Options = JsonReader.Options.of("activeSession")

    private val tinySessionAdapter: JsonAdapter<TinySession> =
            moshi.adapter<TinySession>(TinySession::class.java, emptySet(), "activeSession")

    /**
     * The capacity of 57 is the exact length of the text built here: 20 for GeneratedJsonAdapter,
     * 2 for the parentheses and 35 for the class name.
     */
    public override fun toString(): String = buildString(57) {
        append("GeneratedJsonAdapter").append('(').append("ExchangeIDTokenForAccessTokenResult").append(')')
    }

    public override fun fromJson(reader: JsonReader): ExchangeIDTokenForAccessTokenResult {
        var activeSession: TinySession? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null here throws at once. If the key appears twice, the last value
                    // read wins.
                    activeSession = tinySessionAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("activeSession", "activeSession", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the object had no activeSession key, this throws a missing-property error naming it
        // instead of building a result.
        return ExchangeIDTokenForAccessTokenResult(
                activeSession = activeSession ?: throw Util.missingProperty("activeSession",
                        "activeSession", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: ExchangeIDTokenForAccessTokenResult?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("activeSession")
        tinySessionAdapter.toJson(writer, value_.activeSession)
        writer.endObject()
    }
}
