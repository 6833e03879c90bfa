/*
 * Reads and writes Device and PreferredMaturityRating with hand-shaped Moshi adapters that use no
 * reflection. Each fromJson walks the object's names, matches them by index against its Options,
 * fills local nullable variables and then constructs the value. Each toJson writes every field by
 * name in a fixed order. Unknown names are skipped, and a name that never appears leaves its field
 * null.
 */
package com.jalnovo.sdk.orchestration.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/** Reads and writes [Device]; both fields may be absent or null. */
class DeviceJsonAdapter(moshi: Moshi) : JsonAdapter<Device>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "platform")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

    override fun toString(): String = "GeneratedJsonAdapter(Device)"

    override fun fromJson(reader: JsonReader): Device {
        var id: String? = null
        var platform: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the name's index in options: 0 for "id", 1 for "platform", or -1
            // for a name not listed. An unlisted name is skipped together with its value, so the
            // reader moves on to the next name.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> platform = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // A repeated name overwrites the earlier value, so the last one wins.
        return Device(id = id, platform = platform)
    }

    override fun toJson(writer: JsonWriter, value_: Device?) {
        if (value_ == null) {
            // Only the top-level value is checked; null fields are still written through
            // nullableStringAdapter.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("platform")
        nullableStringAdapter.toJson(writer, value_.platform)
        writer.endObject()
    }
}

/** Reads and writes [PreferredMaturityRating]; both fields may be absent or null. */
class PreferredMaturityRatingJsonAdapter(moshi: Moshi) : JsonAdapter<PreferredMaturityRating>() {
    private val options: JsonReader.Options = JsonReader.Options.of("impliedMaturityRating", "ratingSystem")
    /**
     * javaObjectType gives the boxed Integer adapter, so a JSON null can be read. Int::class.java
     * would ask for the primitive int adapter instead.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "impliedMaturityRating")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "ratingSystem")

    override fun toString(): String = "GeneratedJsonAdapter(PreferredMaturityRating)"

    override fun fromJson(reader: JsonReader): PreferredMaturityRating {
        var impliedMaturityRating: Int? = null
        var ratingSystem: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> impliedMaturityRating = nullableIntAdapter.fromJson(reader)
                1 -> ratingSystem = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return PreferredMaturityRating(impliedMaturityRating, ratingSystem)
    }

    /**
     * Same contract as Device: a null value throws, and both names are written even when their
     * values are null.
     */
    override fun toJson(writer: JsonWriter, value_: PreferredMaturityRating?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("impliedMaturityRating")
        nullableIntAdapter.toJson(writer, value_.impliedMaturityRating)
        writer.name("ratingSystem")
        nullableStringAdapter.toJson(writer, value_.ratingSystem)
        writer.endObject()
    }
}
