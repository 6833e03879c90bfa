/*
 * Converts ExchangeIDTokenForAccessTokenRequestVariables to and from a JSON object holding one
 * key, input. Its value is read and written by the Moshi adapter for
 * ExchangeIDTokenForAccessTokenInput, which this adapter looks up once at construction. Unknown
 * keys are skipped, and input must be present and non-null.
 */
package com.jalnovo.sdk.internal.token

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ExchangeIDTokenForAccessTokenRequestVariablesJsonAdapter(moshi: Moshi) :
        JsonAdapter<ExchangeIDTokenForAccessTokenRequestVariables>() {
    /**
     * With one name, selectName returns only 0 for input or -1 for anything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("input")

    private val exchangeIDTokenForAccessTokenInputAdapter:
            JsonAdapter<ExchangeIDTokenForAccessTokenInput> =
            moshi.adapter(ExchangeIDTokenForAccessTokenInput::class.java, emptySet(), "input")

    override fun toString(): String =
            buildString(67) {
      append("GeneratedJsonAdapter(").append("ExchangeIDTokenForAccessTokenRequestVariables").append(')')
    }

    override fun
            fromJson(reader: JsonReader): ExchangeIDTokenForAccessTokenRequestVariables {
        var input: ExchangeIDTokenForAccessTokenInput? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null here throws at once; the nested adapter consumes the whole
                // input object.
                0 -> input = exchangeIDTokenForAccessTokenInputAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("input", "input", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the object has no input key, the variable is still null at this point and a
        // missing-property error is thrown.
        return ExchangeIDTokenForAccessTokenRequestVariables(
                input = input ?: throw Util.missingProperty("input", "input", reader)
        )
    }

    override fun toJson(writer: JsonWriter,
            value_: ExchangeIDTokenForAccessTokenRequestVariables?) {
        if (value_ == null) {
            // This adapter accepts no null value; use nullSafe to allow it.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("input")
        exchangeIDTokenForAccessTokenInputAdapter.toJson(writer, value_.input)
        writer.endObject()
    }
}
