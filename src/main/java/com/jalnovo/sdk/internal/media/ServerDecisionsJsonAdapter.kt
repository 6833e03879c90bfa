/*
 * Converts ServerDecisions to and from a JSON object with Moshi, using the two nested adapters
 * obtained once from the Moshi instance at construction. Reading walks the object key by key and
 * matches each name against the prepared options, so any key that never appears leaves its field
 * null. Writing always emits both keys in a fixed order.
 */
package com.jalnovo.sdk.internal.media

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ServerDecisionsJsonAdapter(moshi: Moshi) : JsonAdapter<ServerDecisions>() {
    /**
     * The position of each name here is the index that selectName returns, so any reordering must
     * be matched in the when branches of fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("serverSettings", "serverGroupIds")

    private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
            emptySet(), "serverSettings")

    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "serverGroupIds")

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("ServerDecisions").append(')')
    }

    override fun fromJson(reader: JsonReader): ServerDecisions {
        var serverSettings: Map<String, Any>? = null
        var serverGroupIds: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> serverSettings = nullableMapOfStringAnyAdapter.fromJson(reader)
                1 -> serverGroupIds = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty object {} yields ServerDecisions with both fields null, and duplicate keys keep
        // the last value read.
        return ServerDecisions(
            serverSettings = serverSettings,
            serverGroupIds = serverGroupIds
        )
    }

    override fun toJson(writer: JsonWriter, value_: ServerDecisions?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Both names are written even when the field is null, and the nested adapter decides how
        // that value appears.
        writer.name("serverSettings")
        nullableMapOfStringAnyAdapter.toJson(writer, value_.serverSettings)
        writer.name("serverGroupIds")
        nullableStringAdapter.toJson(writer, value_.serverGroupIds)
        writer.endObject()
    }
}
