/*
 * Moshi adapter for QosDecisionsResponse, whose complete and slide keys each hold a QosDecisions
 * object. Because both properties share that type, one nullable adapter serves both of them.
 * fromJson fills whichever keys appear and leaves the rest null. toJson writes both keys in order.
 */
package com.jalnovo.sdk.internal.media

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class QosDecisionsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<QosDecisionsResponse>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("complete", "slide")

    /**
     * Nullable, so an explicit null for either key yields null rather than an error.
     */
    private val nullableQosDecisionsAdapter: JsonAdapter<QosDecisions?> =
        moshi.adapter<QosDecisions?>(QosDecisions::class.java,
            emptySet(), "complete")

    /**
     * 42 is the exact length of GeneratedJsonAdapter(QosDecisionsResponse).
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("QosDecisionsResponse").append(')') }

    override fun fromJson(reader: JsonReader): QosDecisionsResponse {
        var complete: QosDecisions? = null
        var slide: QosDecisions? = null
        reader.beginObject()
        // A key that appears twice is read twice, and the last value is kept.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    complete = nullableQosDecisionsAdapter.fromJson(reader)
                }
                1 -> {
                    slide = nullableQosDecisionsAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return QosDecisionsResponse(
            complete = complete,
            slide = slide)
    }

    override fun toJson(writer: JsonWriter, value: QosDecisionsResponse?) {
        // Only the response object itself must be non-null; its nested properties may still be
        // null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("complete")
        nullableQosDecisionsAdapter.toJson(writer, value.complete)
        writer.name("slide")
        nullableQosDecisionsAdapter.toJson(writer, value.slide)
        writer.endObject()
    }
}
