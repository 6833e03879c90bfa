/*
 * Reads and writes AdStartupData as a JSON object with Moshi. fromJson collects the two known
 * keys, skips unknown ones and rejects explicit nulls. After the object ends it throws a
 * missing-property error if either key never appeared, because neither field has a default. toJson
 * always writes both fields in a fixed order.
 */
package com.jalvivik.androidmediaplugin.qoe.ads.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused", "ClassName")
class AdStartupDataJsonAdapter(moshi: Moshi) : JsonAdapter<AdStartupData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("startTimestamp", "requestDuration")

    /**
     * A single Int adapter is shared by both fields.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java, emptySet(),
        "startTimestamp"
    )

    override fun fromJson(reader: JsonReader): AdStartupData {
        // Null here means the key has not been read yet; the checks after endObject rely on that.
        var startTimestamp: Int? = null
        var requestDuration: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    startTimestamp = intAdapter.fromJson(reader)
                    if (startTimestamp == null) {
                        throw Util.unexpectedNull("startTimestamp", "startTimestamp", reader)
                    }
                }
                1 -> {
                    requestDuration = intAdapter.fromJson(reader)
                    if (requestDuration == null) {
                        throw Util.unexpectedNull("requestDuration", "requestDuration", reader)
                    }
                }
            }
        }
        reader.endObject()

        // These checks run only after endObject, so key order does not matter; for example, an
        // object holding only requestDuration fails here for startTimestamp.
        if (startTimestamp == null) {
            throw Util.missingProperty("startTimestamp", "startTimestamp", reader)
        }

        if (requestDuration == null) {
            throw Util.missingProperty("requestDuration", "requestDuration", reader)
        }

        return AdStartupData(startTimestamp, requestDuration)
    }

    /**
     * Throws on null input; wrapping the adapter with nullSafe() writes null instead.
     */
    override fun toJson(writer: JsonWriter, value_: AdStartupData?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("startTimestamp")
        intAdapter.toJson(writer, value_.startTimestamp)

        writer.name("requestDuration")
        intAdapter.toJson(writer, value_.requestDuration)

        writer.endObject()
    }

    override fun toString() = buildString(35) { append("GeneratedJsonAdapter(").append("AdStartupData").append(')') }
}
