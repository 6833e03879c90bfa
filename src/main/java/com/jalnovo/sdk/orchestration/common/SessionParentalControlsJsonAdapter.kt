/*
 * Converts SessionParentalControls to and from a JSON object with one optional key. Reading
 * matches each name against a prebuilt options table and hands the liveAndUnratedContent value to
 * a nested adapter obtained from the Moshi instance. Any other key is skipped together with its
 * value. Writing always emits the liveAndUnratedContent name and lets the same nested adapter
 * write the value, null included.
 */
package com.jalnovo.sdk.orchestration.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SessionParentalControlsJsonAdapter(moshi: Moshi) : JsonAdapter<SessionParentalControls>() {

    private val options: JsonReader.Options = JsonReader.Options.of("liveAndUnratedContent")

    private val nullableSessionLiveAndUnratedContentAdapter: JsonAdapter<SessionLiveAndUnratedContent?> = moshi.adapter(SessionLiveAndUnratedContent::class.java, emptySet(), "liveAndUnratedContent")

    public override fun fromJson(reader: JsonReader): SessionParentalControls {
        var liveAndUnratedContent : SessionLiveAndUnratedContent? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A missing key and a JSON null both leave the field null; if the key repeats, the
                // last value read wins.
                0 -> liveAndUnratedContent = nullableSessionLiveAndUnratedContentAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SessionParentalControls(
            liveAndUnratedContent = liveAndUnratedContent
        )
    }

    public override fun toJson(writer: JsonWriter, value_: SessionParentalControls?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("liveAndUnratedContent")
        nullableSessionLiveAndUnratedContentAdapter.toJson(writer, value_.liveAndUnratedContent)
        writer.endObject()
    }

    override fun toString(): String {
        // The 45 is only the StringBuilder's initial capacity; the result is
        // GeneratedJsonAdapter(SessionParentalControls).
        return buildString(45) {
            append("GeneratedJsonAdapter(").append("SessionParentalControls").append(')')
        }
    }
}
