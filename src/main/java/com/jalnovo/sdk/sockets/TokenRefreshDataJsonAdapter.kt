/*
 * Reads and writes TokenRefreshData as a JSON object. refreshToken goes through a non-null string
 * adapter and actionGrant through a nullable one, both taken from the given Moshi. fromJson
 * gathers the values into local nullable variables while it walks the object, then builds the data
 * class. The required field is therefore checked twice: an explicit null fails at once, and an
 * absent key fails after the object closes. toJson writes both keys in declaration order.
 */
package com.jalnovo.sdk.sockets

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TokenRefreshDataJsonAdapter(moshi: Moshi) : JsonAdapter<TokenRefreshData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("refreshToken", "actionGrant")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "refreshToken")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "actionGrant")

    /**
     * The capacity of 38 equals the result's length: 21 for "GeneratedJsonAdapter(", 16 for the
     * class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("TokenRefreshData").append(')') }

    override fun fromJson(reader: JsonReader): TokenRefreshData {
        reader.beginObject()
        var refreshToken: String? = null
        var actionGrant: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For example, {"refreshToken":null} throws here while the object is still being
                // read, but {} passes the loop and throws from missingProperty below.
                0 -> refreshToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("refreshToken", "refreshToken",
                        reader)
                1 -> actionGrant = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The name and its value are both consumed, so {"refreshToken":"a","x":1}
                    // reads as refreshToken "a" with actionGrant null.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TokenRefreshData(
            refreshToken = refreshToken ?: throw Util.missingProperty("refreshToken",
                    "refreshToken", reader),
            actionGrant = actionGrant
        )
    }

    override fun toJson(writer: JsonWriter, value_: TokenRefreshData?) {
        // A null value fails here; only a wrapped adapter accepts it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("refreshToken")
        stringAdapter.toJson(writer, value_.refreshToken)
        writer.name("actionGrant")
        nullableStringAdapter.toJson(writer, value_.actionGrant)
        writer.endObject()
    }
}
