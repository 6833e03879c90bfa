/*
 * Maps ReconnectData to and from a JSON object with a single nullable region field. Unlike the
 * adapters for required fields, reading never fails for a missing or null region. Both cases leave
 * the local null, and the instance is built with region null.
 */
package com.jalnovo.sdk.sockets

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * ```
 * data class ReconnectData(
 *   val region: String?
 * )
 * ```
 */
class ReconnectDataJsonAdapter(moshi: Moshi) : JsonAdapter<ReconnectData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("region")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "region")

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter").append('(').append("ReconnectData").append(')')
    }

    override fun fromJson(reader: JsonReader): ReconnectData {
        var region: String? = null
        reader.beginObject()
        while (reader.hasNext()) {

            when (reader.selectName(options)) {
                // There is no null check here, so a JSON null and an absent key both yield region
                // = null.
                0 -> region = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ReconnectData(
                region = region
        )
    }

    override fun toJson(writer: JsonWriter, value_: ReconnectData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("region")
        // A null region is written through the delegate as a null value; whether the key then
        // appears depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.region)
        writer.endObject()
    }
}
