/*
 * Converts MediaServiceBookMark to and from a JSON object through string and long delegate
 * adapters taken once from Moshi. fromJson fills nullable locals while scanning the keys, then
 * requires both before building the object. toJson always writes both fields.
 */
package com.jalnovo.sdk.media

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MediaServiceBookMarkJsonAdapter(moshi: Moshi) :
        JsonAdapter<MediaServiceBookMark>() {
    /**
     * selectName returns 0 for contentId and 1 for playhead, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("contentId", "playhead")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "contentId")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "playhead")

    /**
     * A capacity of 42 is exact: 21 characters of prefix, 20 for the class name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(42) {
            append("GeneratedJsonAdapter(").append("MediaServiceBookMark").append(')') }

    override fun fromJson(reader: JsonReader): MediaServiceBookMark {
        reader.beginObject()
        var contentId: String? = null
        // The value stays null until its key is read, so an absent playhead is detected instead of
        // defaulting to 0.
        var playhead: Long? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Both fields reject an explicit JSON null. If a key repeats, the later value
                // replaces the earlier one.
                0 -> contentId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contentId",
                        "contentId", reader)
                1 -> playhead = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("playhead",
                        "playhead", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object such as {"contentId":"a"} fails here with missingProperty for playhead.
        return MediaServiceBookMark(
                contentId = contentId ?: throw Util.missingProperty("contentId", "contentId",
                        reader),
                playhead = playhead ?: throw Util.missingProperty("playhead", "playhead", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: MediaServiceBookMark?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("contentId")
        stringAdapter.toJson(writer, value_.contentId)
        writer.name("playhead")
        longAdapter.toJson(writer, value_.playhead)
        writer.endObject()
    }
}
