/*
 * Converts ServerTokenRefreshData to and from a JSON object with two optional fields. The reason
 * is decoded through whatever adapter Moshi supplies for TokenRefreshReason, and sessionId is read
 * as a string. Since both properties are nullable, reading never throws for an absent or null
 * field. Unknown keys are skipped, and the result is assembled after the object ends.
 */
package com.jalnovo.sdk.sockets

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * ```
 * data class ServerTokenRefreshData(
 *   val reason: TokenRefreshReason?,
 *   val sessionId: String?
 * )
 * ```
 */
class ServerTokenRefreshDataJsonAdapter(moshi: Moshi) : JsonAdapter<ServerTokenRefreshData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("reason", "sessionId")

    /**
     * This delegate comes from the Moshi instance, so the mapping between JSON text and
     * TokenRefreshReason values is decided there, not in this class.
     */
    private val nullableTokenRefreshReasonAdapter: JsonAdapter<TokenRefreshReason?> =
            moshi.adapter(TokenRefreshReason::class.java, emptySet(), "reason")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "sessionId")

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter").append('(').append("ServerTokenRefreshData").append(')')
    }

    override fun fromJson(reader: JsonReader): ServerTokenRefreshData {
        var reason: TokenRefreshReason? = null
        var sessionId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {

            when (reader.selectName(options)) {
                // Any error for an unrecognized reason comes from the delegate adapter; this loop
                // adds no check of its own.
                0 -> reason = nullableTokenRefreshReasonAdapter.fromJson(reader)
                1 -> sessionId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"sessionId":"s"} the result has reason null and sessionId "s".
        return ServerTokenRefreshData(
                reason = reason,
                sessionId = sessionId
        )
    }

    override fun toJson(writer: JsonWriter, value_: ServerTokenRefreshData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reason")
        nullableTokenRefreshReasonAdapter.toJson(writer, value_.reason)
        writer.name("sessionId")
        nullableStringAdapter.toJson(writer, value_.sessionId)
        writer.endObject()
    }
}
