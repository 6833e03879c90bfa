/*
 * Converts between ExchangeIDTokenForAccessTokenResultWrapper and a JSON object whose single
 * field, exchangeIDTokenForAccessToken, holds the nested result. Reading hands that field's value
 * to the adapter Moshi supplies for ExchangeIDTokenForAccessTokenResult and skips any other key. A
 * null or absent field makes the read throw. Writing mirrors this: it emits the one key and lets
 * the inner adapter write the value.
 */
package com.jalnovo.sdk.internal.token

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ExchangeIDTokenForAccessTokenResultWrapperJsonAdapter(moshi: Moshi) :
    JsonAdapter<ExchangeIDTokenForAccessTokenResultWrapper>() {
    /**
     * Only this name is matched, so selectName returns 0 for it and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("exchangeIDTokenForAccessToken")

    private val exchangeIDTokenForAccessTokenResultAdapter: JsonAdapter<ExchangeIDTokenForAccessTokenResult> =
        moshi.adapter<ExchangeIDTokenForAccessTokenResult>(ExchangeIDTokenForAccessTokenResult::class.java, emptySet(),
                "exchangeIDTokenForAccessToken")

    /**
     * Capacity 64 equals the string's length: 20 for GeneratedJsonAdapter, 2 for the parentheses
     * and 42 for the class name.
     */
    public override fun toString(): String = buildString(64) {
        append("GeneratedJsonAdapter").append('(').append("ExchangeIDTokenForAccessTokenResultWrapper").append(')')
    }

    public override fun fromJson(reader: JsonReader): ExchangeIDTokenForAccessTokenResultWrapper {
        var exchangeIDTokenForAccessToken: ExchangeIDTokenForAccessTokenResult? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    exchangeIDTokenForAccessToken =
                            exchangeIDTokenForAccessTokenResultAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("exchangeIDTokenForAccessToken", "exchangeIDTokenForAccessToken",
                                    reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value moves the reader to the next key. Extra
                    // fields in the payload are therefore ignored rather than rejected.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ExchangeIDTokenForAccessTokenResultWrapper(
                exchangeIDTokenForAccessToken =
                        exchangeIDTokenForAccessToken ?: throw Util.missingProperty("exchangeIDTokenForAccessToken",
                                "exchangeIDTokenForAccessToken", reader)
        )
    }

    public override
            fun toJson(writer: JsonWriter, value_: ExchangeIDTokenForAccessTokenResultWrapper?) {
        // Writing null is refused here. A nullable value must go through nullSafe(), which deals
        // with null before this adapter is reached.
        if (value_ == null) {
            throw
                    NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("exchangeIDTokenForAccessToken")
        exchangeIDTokenForAccessTokenResultAdapter.toJson(writer, value_.exchangeIDTokenForAccessToken)
        writer.endObject()
    }
}
