/*
 * Reads and writes SessionConfigurationExtras as a JSON object with a single optional ttlSeconds
 * number, using Moshi. fromJson matches each key against a prebuilt options table and hands the
 * value to a nullable Long adapter, skipping keys it does not know. toJson always writes the
 * ttlSeconds name.
 */
package com.jalnovo.sdk.internal.configuration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SessionConfigurationExtrasJsonAdapter(moshi: Moshi) : JsonAdapter<SessionConfigurationExtras>() {

    private val options: JsonReader.Options = JsonReader.Options.of("ttlSeconds")

    /**
     * Built for the boxed Long type, so a JSON null reads back as null instead of failing.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(
            Long::class.javaObjectType, emptySet<Annotation>(), "ttlSeconds")

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("SessionConfigurationExtras").append(')')
    }

    override fun fromJson(reader: JsonReader): SessionConfigurationExtras {
        var ttlSeconds: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value, and a missing key leaves ttlSeconds
                // null.
                0 -> ttlSeconds = nullableLongAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SessionConfigurationExtras(
            ttlSeconds = ttlSeconds
        )
    }

    override fun toJson(writer: JsonWriter, value_: SessionConfigurationExtras?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ttlSeconds")
        nullableLongAdapter.toJson(writer, value_.ttlSeconds)
        writer.endObject()
    }
}
