/*
 * Converts VideoFragmentSnapshotEvent to and from JSON objects, delegating each property to an
 * adapter fetched once from the Moshi instance at construction. Reading walks the object's names,
 * stores each recognised value in a nullable local, and builds the event only after the object
 * closes. Every property except pqmDecisionData is required, so a JSON null or an absent key for
 * any of them fails with an exception. Writing emits the eight properties in a fixed order. The
 * event's eventName is neither read nor written.
 */
package com.jalnovo.sdk.media.qoe

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VideoFragmentSnapshotEventJsonAdapter(moshi: Moshi) :
    JsonAdapter<VideoFragmentSnapshotEvent>() {
    /**
     * The order of these names fixes the indices selectName returns, which the when branches in
     * fromJson match as 0 to 7. Reordering this list means renumbering those branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "videoFragmentMetadata",
        "downloadMetadata",
        "fragmentType",
        "millisecondTimestamp",
        "videoBufferLength",
        "audioBufferLength",
        "playheadPosition",
        "pqmDecisionData"
    )
    private val videoFragmentMetadataAdapter: JsonAdapter<VideoFragmentMetadata> =
        moshi.adapter(VideoFragmentMetadata::class.java, emptySet(), "videoFragmentMetadata")
    private val downloadMetadataAdapter: JsonAdapter<DownloadMetadata> =
        moshi.adapter(DownloadMetadata::class.java, emptySet(), "downloadMetadata")
    private val snapshotFragmentTypeAdapter: JsonAdapter<SnapshotFragmentType> =
        moshi.adapter(SnapshotFragmentType::class.java, emptySet(), "fragmentType")
    /**
     * Shared by both Long properties, millisecondTimestamp and playheadPosition, although only the
     * first field name is passed.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "millisecondTimestamp")
    /**
     * Shared by both Int properties, videoBufferLength and audioBufferLength.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "videoBufferLength")
    /**
     * This is the only adapter whose null result is kept rather than rejected.
     */
    private val nullablePqmDecisionDataAdapter: JsonAdapter<PqmDecisionData> =
        moshi.adapter(PqmDecisionData::class.java, emptySet(), "pqmDecisionData")

    override fun toString(): String {
        return buildString(48) {
            append("GeneratedJsonAdapter(").append("VideoFragmentSnapshotEvent").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): VideoFragmentSnapshotEvent {
        // Each local starts as null, so after the loop null marks a required key that never
        // appeared.
        var videoFragmentMetadata: VideoFragmentMetadata? = null
        var downloadMetadata: DownloadMetadata? = null
        var fragmentType: SnapshotFragmentType? = null
        var millisecondTimestamp: Long? = null
        var videoBufferLength: Int? = null
        var audioBufferLength: Int? = null
        var playheadPosition: Long? = null
        var pqmDecisionData: PqmDecisionData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present but holds JSON null fails here at once. If a key repeats,
                // the later value overwrites the earlier one.
                0 -> videoFragmentMetadata = videoFragmentMetadataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("videoFragmentMetadata", "videoFragmentMetadata", reader)
                1 -> downloadMetadata = downloadMetadataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("downloadMetadata", "downloadMetadata", reader)
                2 -> fragmentType = snapshotFragmentTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fragmentType", "fragmentType", reader)
                3 -> millisecondTimestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("millisecondTimestamp", "millisecondTimestamp", reader)
                4 -> videoBufferLength = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("videoBufferLength", "videoBufferLength", reader)
                5 -> audioBufferLength = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("audioBufferLength", "audioBufferLength", reader)
                6 -> playheadPosition = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("playheadPosition", "playheadPosition", reader)
                // A JSON null is accepted here. A missing key leaves pqmDecisionData as null.
                7 -> pqmDecisionData = nullablePqmDecisionDataAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are checked in the order written, so the first missing required property is
        // the one reported. For example, an object holding only videoFragmentMetadata fails on
        // downloadMetadata.
        return VideoFragmentSnapshotEvent(
            videoFragmentMetadata = videoFragmentMetadata ?: throw Util.missingProperty("videoFragmentMetadata", "videoFragmentMetadata", reader),
            downloadMetadata = downloadMetadata ?: throw Util.missingProperty("downloadMetadata", "downloadMetadata", reader),
            fragmentType = fragmentType ?: throw Util.missingProperty("fragmentType", "fragmentType", reader),
            millisecondTimestamp = millisecondTimestamp ?: throw Util.missingProperty("millisecondTimestamp", "millisecondTimestamp", reader),
            videoBufferLength = videoBufferLength ?: throw Util.missingProperty("videoBufferLength", "videoBufferLength", reader),
            audioBufferLength = audioBufferLength ?: throw Util.missingProperty("audioBufferLength", "audioBufferLength", reader),
            playheadPosition = playheadPosition ?: throw Util.missingProperty("playheadPosition", "playheadPosition", reader),
            pqmDecisionData = pqmDecisionData
        )
    }

    override fun toJson(writer: JsonWriter, value: VideoFragmentSnapshotEvent?) {
        if (value == null) {
            // This adapter is not null-safe itself. Callers that must write a null event wrap it
            // with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Output order follows the property order below, not the order the input JSON used.
        writer.beginObject()
        writer.name("videoFragmentMetadata")
        videoFragmentMetadataAdapter.toJson(writer, value.videoFragmentMetadata)
        writer.name("downloadMetadata")
        downloadMetadataAdapter.toJson(writer, value.downloadMetadata)
        writer.name("fragmentType")
        snapshotFragmentTypeAdapter.toJson(writer, value.fragmentType)
        writer.name("millisecondTimestamp")
        longAdapter.toJson(writer, value.millisecondTimestamp)
        writer.name("videoBufferLength")
        intAdapter.toJson(writer, value.videoBufferLength)
        writer.name("audioBufferLength")
        intAdapter.toJson(writer, value.audioBufferLength)
        writer.name("playheadPosition")
        longAdapter.toJson(writer, value.playheadPosition)
        writer.name("pqmDecisionData")
        // The value is handed to its adapter even when it is null.
        nullablePqmDecisionDataAdapter.toJson(writer, value.pqmDecisionData)
        writer.endObject()
    }
}
