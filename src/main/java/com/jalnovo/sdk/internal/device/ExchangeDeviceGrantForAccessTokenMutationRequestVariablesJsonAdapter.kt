/*
 * Converts ExchangeDeviceGrantForAccessTokenMutationRequestVariables to and from a JSON object
 * whose only key, exchangeDeviceGrantForAccessToken, is handed to the Moshi adapter for
 * ExchangeDeviceGrantForAccessTokenInput. fromJson reads the object key by key, skips any other
 * key, and builds the value once the object closes. toJson writes the same single key back. The
 * property has no default, so no bit mask or reflective constructor is needed.
 */
package com.jalnovo.sdk.internal.device

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class ExchangeDeviceGrantForAccessTokenMutationRequestVariablesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ExchangeDeviceGrantForAccessTokenMutationRequestVariables>() {
    private val options: JsonReader.Options =
            JsonReader.Options.of("exchangeDeviceGrantForAccessToken")

    private val exchangeDeviceGrantForAccessTokenInputAdapter: JsonAdapter<ExchangeDeviceGrantForAccessTokenInput> =
            moshi.adapter<ExchangeDeviceGrantForAccessTokenInput>(ExchangeDeviceGrantForAccessTokenInput::class.java,
            emptySet(), "exchangeDeviceGrantForAccessToken")

    override fun toString(): String = buildString(79) {
            append("GeneratedJsonAdapter(").append("ExchangeDeviceGrantForAccessTokenMutationRequestVariables").append(')')
        }

    override
            fun fromJson(reader: JsonReader): ExchangeDeviceGrantForAccessTokenMutationRequestVariables
            {
        var exchangeDeviceGrantForAccessToken: ExchangeDeviceGrantForAccessTokenInput? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped with their values; if the known key appears
            // twice, the later value replaces the earlier one.
            when (reader. selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null here throws at once, while a missing key is detected only after
                    // the loop ends.
                    exchangeDeviceGrantForAccessToken = exchangeDeviceGrantForAccessTokenInputAdapter.fromJson(reader) ?: throw Util.unexpectedNull("exchangeDeviceGrantForAccessToken",
                            "exchangeDeviceGrantForAccessToken", reader)
                }
                else -> {}
            }
        }
        reader.endObject()
        // endObject has already consumed the closing brace, so the error for an absent property is
        // raised with the reader past the whole object.
        return ExchangeDeviceGrantForAccessTokenMutationRequestVariables(
                exchangeDeviceGrantForAccessToken =
                exchangeDeviceGrantForAccessToken ?: throw Util.missingProperty("exchangeDeviceGrantForAccessToken",
                "exchangeDeviceGrantForAccessToken", reader)
      )
  }

    override
            fun toJson(writer: JsonWriter, value_: ExchangeDeviceGrantForAccessTokenMutationRequestVariables?):
            Unit {
        // A null value is rejected rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("exchangeDeviceGrantForAccessToken")
        exchangeDeviceGrantForAccessTokenInputAdapter.toJson(writer,
                value_.exchangeDeviceGrantForAccessToken)
        writer.endObject()
    }
}
