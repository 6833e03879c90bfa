/*
 * Converts SessionLiveAndUnratedContent to and from a JSON object that holds one boolean under
 * "enabled". Reading ignores every other key and keeps the last "enabled" value if the key
 * repeats. Writing always emits that one key.
 */
package com.jalnovo.sdk.orchestration.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class SessionLiveAndUnratedContentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SessionLiveAndUnratedContent>() {
    private val options: JsonReader.Options = JsonReader.Options.of("enabled")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(
        Boolean::class.java,
        emptySet(), "enabled"
    )

    override fun toString(): String = "GeneratedJsonAdapter(SessionLiveAndUnratedContent)"

    /**
     * The object is consumed fully before the result is built, so unknown keys anywhere in it are
     * skipped.
     */
    override fun fromJson(reader: JsonReader): SessionLiveAndUnratedContent {
        var enabled: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null fails immediately through unexpectedNull.
                0 -> enabled = booleanAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "enabled",
                    "enabled", reader
                )
            }
        }
        reader.endObject()
        // A key that never appeared leaves enabled null, which fails here through missingProperty.
        return SessionLiveAndUnratedContent(
            enabled = enabled
                ?: throw missingProperty("enabled", "enabled", reader)
        )
    }

    /**
     * A null value throws; use nullSafe() to write null.
     */
    override fun toJson(writer: JsonWriter, value_: SessionLiveAndUnratedContent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("enabled")
        booleanAdapter.toJson(writer, value_.enabled)
        writer.endObject()
    }
}
