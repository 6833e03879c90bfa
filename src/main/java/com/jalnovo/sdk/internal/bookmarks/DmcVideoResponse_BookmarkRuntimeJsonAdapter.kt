/*
 * Moshi adapter for DmcVideoResponse.BookmarkRuntime. It reads contentId as a string and
 * runtimeMillis into the runtime property as a primitive long. Keys are matched by their position
 * in the options table, and unmatched keys are skipped with their values. Both fields must be
 * present and non-null, otherwise Moshi's Util builds a JsonDataException that is thrown. toJson
 * writes the two fields in the same order.
 */
package com.jalnovo.sdk.internal.bookmarks

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DmcVideoResponse_BookmarkRuntimeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DmcVideoResponse.BookmarkRuntime>() {
    /**
     * The order here fixes the indices: contentId is 0 and runtimeMillis is 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("contentId", "runtimeMillis")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "contentId")

    /**
     * Requested for the primitive long type; the property name runtime appears in Moshi's lookup
     * messages.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "runtime")

    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("DmcVideoResponse.BookmarkRuntime").append(')')
    }

    override fun fromJson(reader: JsonReader): DmcVideoResponse.BookmarkRuntime {
        var contentId: String? = null
        // These locals stay null until their key is read, which is how absence is detected after
        // the loop.
        var runtime: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> contentId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contentId",
                        "contentId", reader)
                // A JSON null for runtimeMillis fails here, since the primitive property cannot
                // hold null.
                1 -> runtime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("runtime",
                        "runtimeMillis", reader)
                else -> {
                    // Skipping both name and value keeps the reader aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each missing key is reported separately, with contentId checked first.
        return DmcVideoResponse.BookmarkRuntime(
                contentId = contentId ?: throw Util.missingProperty("contentId", "contentId", reader),
                runtime = runtime ?: throw Util.missingProperty("runtime", "runtimeMillis", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: DmcVideoResponse.BookmarkRuntime?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("contentId")
        stringAdapter.toJson(writer, value_.contentId)
        // The key is runtimeMillis, not the property name runtime, so output parses back through
        // fromJson.
        writer.name("runtimeMillis")
        longAdapter.toJson(writer, value_.runtime)
        writer.endObject()
    }
}
