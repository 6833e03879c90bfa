/*
 * Converts SessionAuthenticationData to and from a JSON object with the keys sessionId and
 * accessToken. Both values go through one nullable string adapter taken from the given Moshi.
 * Reading matches each name against a prebuilt option list, so a missing or null key leaves that
 * field null and unknown keys are skipped. Writing emits both names in a fixed order.
 */
package com.jalnovo.sdk.sockets

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SessionAuthenticationDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<SessionAuthenticationData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("sessionId", "accessToken")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "sessionId")

    /**
     * The capacity of 47 is the exact length of the result: 21 characters for
     * "GeneratedJsonAdapter(", 25 for the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("SessionAuthenticationData").append(')')
    }

    override fun fromJson(reader: JsonReader): SessionAuthenticationData {
        reader.beginObject()
        var sessionId: String? = null
        var accessToken: String? = null
        while (reader.hasNext()) {
            // selectName gives 0 or 1 for a listed key and -1 for any other, and reading moves on
            // after each match, so a repeated key keeps its last value.
            when (reader.selectName(options)) {
                0 -> sessionId = nullableStringAdapter.fromJson(reader)
                1 -> accessToken = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SessionAuthenticationData(
            sessionId = sessionId,
            accessToken = accessToken
        )
    }

    override fun toJson(writer: JsonWriter, value_: SessionAuthenticationData?) {
        // Null cannot be written here, so a null value fails at once instead of writing a partial
        // object.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sessionId")
        nullableStringAdapter.toJson(writer, value_.sessionId)
        writer.name("accessToken")
        nullableStringAdapter.toJson(writer, value_.accessToken)
        writer.endObject()
    }
}
