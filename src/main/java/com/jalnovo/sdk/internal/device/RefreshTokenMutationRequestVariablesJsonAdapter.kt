/*
 * Converts RefreshTokenMutationRequestVariables to and from a JSON object with a single
 * refreshToken key. The nested value is passed to the RefreshTokenInput adapter that Moshi
 * supplies. Reading accepts keys in any order, skips unknown keys, and throws if refreshToken is
 * null or absent.
 */
package com.jalnovo.sdk.internal.device

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class RefreshTokenMutationRequestVariablesJsonAdapter(moshi: Moshi) : JsonAdapter<RefreshTokenMutationRequestVariables>() {
    /**
     * selectName maps the key refreshToken to index 0 and any other key to -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("refreshToken")

    private val refreshTokenInputAdapter: JsonAdapter<RefreshTokenInput> = moshi.adapter(RefreshTokenInput::class.java, emptySet(), "refreshToken")

    override fun toString(): String = "GeneratedJsonAdapter(RefreshTokenMutationRequestVariables)"

    override fun fromJson(reader: JsonReader): RefreshTokenMutationRequestVariables {
        var refreshToken: RefreshTokenInput? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // If the key appears twice, the later value wins. A JSON null throws here instead
                // of being stored.
                0 -> refreshToken = refreshTokenInputAdapter.fromJson(reader) ?: throw Util.unexpectedNull("refreshToken", "refreshToken", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // refreshToken is still null here only if the key never appeared, so input {} throws
        // missingProperty.
        return RefreshTokenMutationRequestVariables(
            refreshToken = refreshToken ?: throw Util.missingProperty("refreshToken", "refreshToken", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RefreshTokenMutationRequestVariables?) {
        // A null top-level value is refused; wrapping the adapter with nullSafe is how callers
        // write null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("refreshToken")
        refreshTokenInputAdapter.toJson(writer, value_.refreshToken)
        writer.endObject()
    }
}
