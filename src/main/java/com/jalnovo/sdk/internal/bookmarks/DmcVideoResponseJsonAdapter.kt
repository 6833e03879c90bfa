/*
 * Moshi adapter that maps the JSON key DmcVideos to the dmcVideos property of DmcVideoResponse.
 * fromJson walks the object's keys and passes the DmcVideos value to the RuntimeData adapter
 * looked up from Moshi, which in turn reads each video. It skips every other key and throws when
 * the value is JSON null or missing. toJson writes the value back under DmcVideos.
 */
package com.jalnovo.sdk.internal.bookmarks

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DmcVideoResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DmcVideoResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("DmcVideos")

    /**
     * The last argument is the property name, which Moshi uses in its messages; the JSON key is
     * still DmcVideos.
     */
    private val runtimeDataAdapter: JsonAdapter<DmcVideoResponse.RuntimeData> =
            moshi.adapter(DmcVideoResponse.RuntimeData::class.java, emptySet(), "dmcVideos")

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("DmcVideoResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): DmcVideoResponse {
        var dmcVideos: DmcVideoResponse.RuntimeData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Both the property name and the JSON key go into the error, so a failure points
                // at either spelling.
                0 -> dmcVideos = runtimeDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dmcVideos",
                        "DmcVideos", reader)
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A null here means DmcVideos never appeared, which is reported as a missing property.
        return DmcVideoResponse(
                dmcVideos = dmcVideos ?: throw Util.missingProperty("dmcVideos", "DmcVideos", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: DmcVideoResponse?) {
        // Writing null directly is refused; nullSafe() must wrap the adapter to emit JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("DmcVideos")
        runtimeDataAdapter.toJson(writer, value_.dmcVideos)
        writer.endObject()
    }
}
