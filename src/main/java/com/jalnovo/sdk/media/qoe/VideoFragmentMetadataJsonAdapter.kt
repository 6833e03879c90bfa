/*
 * Maps VideoFragmentMetadata to a four-field JSON object and back using Moshi. Delegate adapters
 * for String, primitive double and primitive long come from the Moshi instance at construction and
 * are reused on every call. fromJson collects values by matched key and ignores unknown keys. It
 * requires all four fields to be present and non-null. toJson writes the same four names in
 * declaration order.
 */
package com.jalnovo.sdk.media.qoe

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VideoFragmentMetadataJsonAdapter(moshi: Moshi) : JsonAdapter<VideoFragmentMetadata>() {
    /**
     * The indices are codec=0, frameRate=1, videoResolution=2 and videoBitrate=3. They must match
     * the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("codec", "frameRate", "videoResolution",
        "videoBitrate")

    /**
     * Both codec and videoResolution use this one delegate, so both string fields are read and
     * written the same way.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "codec")

    /**
     * Primitive double and long delegates. javaPrimitiveType is non-null for Double and Long, so
     * the !! here and below never throws.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter<Double>(Double::class.javaPrimitiveType!!,
        emptySet(), "frameRate")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType!!, emptySet(),
        "videoBitrate")

    /**
     * The capacity is 43: 21 for "GeneratedJsonAdapter(", 21 for VideoFragmentMetadata and 1 for
     * ')', so the builder never has to grow.
     */
    override fun toString(): String = StringBuilder(43).run {
        append("GeneratedJsonAdapter(").append("VideoFragmentMetadata").append(')')
        toString()
    }

    override fun fromJson(reader: JsonReader): VideoFragmentMetadata {
        reader.beginObject()
        // Null here means the key has not been seen yet. A repeated key overwrites the earlier
        // value.
        var codec: String? = null
        var frameRate: Double? = null
        var videoResolution: String? = null
        var videoBitrate: Long? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // When selectName returns -1, the unmatched key and its value are skipped, so
                    // extra fields in the input are allowed.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    val value = stringAdapter.fromJson(reader)
                    // An explicit JSON null is rejected at once, before any later key is read.
                    if (value == null) {
                        throw Util.unexpectedNull("codec", "codec", reader)
                    }
                    codec = value
                }
                1 -> {
                    val value = doubleAdapter.fromJson(reader)
                    if (value == null) {
                        throw Util.unexpectedNull("frameRate", "frameRate", reader)
                    }
                    frameRate = value
                }
                2 -> {
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        throw Util.unexpectedNull("videoResolution", "videoResolution", reader)
                    }
                    videoResolution = value
                }
                3 -> {
                    val value = longAdapter.fromJson(reader)
                    if (value == null) {
                        throw Util.unexpectedNull("videoBitrate", "videoBitrate", reader)
                    }
                    videoBitrate = value
                }
            }
        }
        reader.endObject()

        // After endObject, the first absent field in declaration order is reported. An object
        // holding only videoBitrate fails on codec.
        if (codec == null) {
            throw Util.missingProperty("codec", "codec", reader)
        }
        if (frameRate == null) {
            throw Util.missingProperty("frameRate", "frameRate", reader)
        }
        if (videoResolution == null) {
            throw Util.missingProperty("videoResolution", "videoResolution", reader)
        }
        if (videoBitrate == null) {
            throw Util.missingProperty("videoBitrate", "videoBitrate", reader)
        }
        return VideoFragmentMetadata(codec, frameRate, videoResolution, videoBitrate)
    }

    override fun toJson(writer: JsonWriter, value: VideoFragmentMetadata?) {
        // A null top-level value throws here. Use nullSafe() on this adapter to write a JSON null
        // instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Output always follows declaration order whatever the input key order was. For example,
        // {"videoBitrate":1,...} is written starting with codec.
        writer.beginObject()
        writer.name("codec")
        stringAdapter.toJson(writer, value.codec)
        writer.name("frameRate")
        doubleAdapter.toJson(writer, value.frameRate)
        writer.name("videoResolution")
        stringAdapter.toJson(writer, value.videoResolution)
        writer.name("videoBitrate")
        longAdapter.toJson(writer, value.videoBitrate)
        writer.endObject()
    }
}
