/*
 * Moshi adapter that reads and writes ContentVariables as a JSON object with one contentId array
 * of strings. fromJson walks the object's keys and hands the array to a List<String> adapter taken
 * from the Moshi instance. It skips unknown keys and throws if contentId is null or absent. toJson
 * writes the single field and rejects a null value.
 */
package com.jalnovo.sdk.internal.bookmarks

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ContentVariablesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ContentVariables>() {
    /**
     * selectName returns 0 for contentId and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("contentId")

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(
        List::class.java,
        String::class.java),
        emptySet(),
        "contentId")

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("ContentVariables").append(')')
    }

    override fun fromJson(reader: JsonReader): ContentVariables {
        var contentId: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null is rejected here; a key that never appears is caught after
                // the loop instead.
                0 -> contentId = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contentId",
                    "contentId", reader)
                else -> {
                    // Both name and value are skipped, so {"contentId":["a"],"x":1} still parses
                    // to ["a"].
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ContentVariables(
            contentId = contentId ?: throw Util.missingProperty("contentId", "contentId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ContentVariables?) {
        // A null value cannot be written here; wrapping the adapter with nullSafe() emits JSON
        // null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("contentId")
        listOfStringAdapter.toJson(writer, value_.contentId)
        writer.endObject()
    }
}
