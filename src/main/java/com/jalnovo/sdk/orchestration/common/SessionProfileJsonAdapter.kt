/*
 * Maps SessionProfile to and from a JSON object with the keys id and parentalControls. fromJson
 * collects each recognised value into a local, skips unknown keys, and builds the profile only
 * after the object is closed, so key order in the input does not matter. id is required: a JSON
 * null for it fails at once, and an absent key fails at construction. parentalControls is optional
 * and is decoded by the nested adapter that Moshi supplies.
 */
package com.jalnovo.sdk.orchestration.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SessionProfileJsonAdapter(moshi: Moshi) : JsonAdapter<SessionProfile>() {

    private val options: JsonReader.Options = JsonReader.Options.of("id", "parentalControls")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val nullableSessionParentalControlsAdapter: JsonAdapter<SessionParentalControls?> =
        moshi.adapter(SessionParentalControls::class.java, emptySet(), "parentalControls")

    public override fun fromJson(reader: JsonReader): SessionProfile {
        var parentalControls : SessionParentalControls? = null
        var id: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Util.unexpectedNull builds the error with the reader's current JSON path, so the
                // failure points at the null id.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> parentalControls = nullableSessionParentalControlsAdapter.fromJson(reader)
                -1 -> { // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Example: {"parentalControls":null} ends with id still null, so missingProperty throws
        // here instead of building a profile.
        return SessionProfile(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            parentalControls = parentalControls
        )
    }

    public override fun toJson(writer: JsonWriter, value_: SessionProfile?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the fixed order id, then parentalControls, whatever order they had
        // on input.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("parentalControls")
        nullableSessionParentalControlsAdapter.toJson(writer, value_.parentalControls)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(36) {
            append("GeneratedJsonAdapter(").append("SessionProfile").append(')')
        }
    }
}
