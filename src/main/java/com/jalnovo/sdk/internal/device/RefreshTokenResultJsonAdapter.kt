/*
 * Converts RefreshTokenResult to and from a JSON object whose only known key is activeSession. The
 * nested session is read and written by the ActiveSession adapter obtained from Moshi. Extra keys
 * are skipped, and a null or missing activeSession ends parsing with an exception.
 */
package com.jalnovo.sdk.internal.device

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class RefreshTokenResultJsonAdapter(moshi: Moshi) : JsonAdapter<RefreshTokenResult>() {
    /**
     * selectName maps activeSession to index 0 and every other key to -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("activeSession")

    private val activeSessionAdapter: JsonAdapter<ActiveSession> = moshi.adapter(ActiveSession::class.java, emptySet(), "activeSession")

    override fun toString(): String = "GeneratedJsonAdapter(RefreshTokenResult)"

    override fun fromJson(reader: JsonReader): RefreshTokenResult {
        var activeSession: ActiveSession? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A repeated key overwrites the earlier value, and an explicit null throws
                // unexpectedNull.
                0 -> activeSession = activeSessionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("activeSession", "activeSession", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For input such as {"other":1}, the unknown key is skipped and activeSession stays null,
        // so missingProperty is thrown.
        return RefreshTokenResult(
            activeSession = activeSession ?: throw Util.missingProperty("activeSession", "activeSession", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RefreshTokenResult?) {
        // Null input is rejected here instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("activeSession")
        activeSessionAdapter.toJson(writer, value_.activeSession)
        writer.endObject()
    }
}
