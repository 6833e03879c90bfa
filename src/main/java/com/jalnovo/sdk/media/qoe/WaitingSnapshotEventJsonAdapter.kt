/*
 * Converts WaitingSnapshotEvent to and from JSON objects through Moshi. Reading keeps each known
 * field in a nullable local, chosen by the field's index in the options table, and builds the
 * event only after the object closes, so input field order does not matter. Five fields are
 * required and are rejected when null or absent, while pqmDecisionData may be null or missing.
 * Writing emits the six constructor fields in a fixed order and never reads or writes eventName.
 */
package com.jalnovo.sdk.media.qoe

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WaitingSnapshotEventJsonAdapter(moshi: Moshi) : JsonAdapter<WaitingSnapshotEvent>() {
    /**
     * selectName returns indices 0 to 5 in this order, so the branches in fromJson must keep the
     * same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("bufferType",
            "millisecondTimestamp", "videoBufferLength", "audioBufferLength", "playheadPosition",
            "pqmDecisionData")

    private val bufferTypeAdapter: JsonAdapter<BufferType> =
        moshi.adapter(BufferType::class.java, emptySet(), "bufferType")
    /**
     * One adapter serves both Long fields, millisecondTimestamp and playheadPosition.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
            "millisecondTimestamp")
    /**
     * Reused for both Int buffer lengths.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "videoBufferLength")
    /**
     * Nullable result type, so its value is stored without a null check.
     */
    private val nullablePqmDecisionDataAdapter: JsonAdapter<PqmDecisionData?> =
        moshi.adapter(PqmDecisionData::class.java, emptySet(), "pqmDecisionData")

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("WaitingSnapshotEvent").append(')')
    }

    override fun fromJson(reader: JsonReader): WaitingSnapshotEvent {
        // Locals start as null so that, after the loop, fields never seen can be told apart from
        // fields that were read.
        var bufferType: BufferType? = null
        var millisecondTimestamp: Long? = null
        var videoBufferLength: Int? = null
        var audioBufferLength: Int? = null
        var playheadPosition: Long? = null
        var pqmDecisionData: PqmDecisionData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last occurrence wins.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for a required field throws at once and names the
                    // field.
                    bufferType = bufferTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "bufferType", "bufferType", reader)
                }
                1 -> {
                    millisecondTimestamp = longAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("millisecondTimestamp", "millisecondTimestamp",
                            reader)
                }
                2 -> {
                    videoBufferLength = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "videoBufferLength", "videoBufferLength", reader)
                }
                3 -> {
                    audioBufferLength = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "audioBufferLength", "audioBufferLength", reader)
                }
                4 -> {
                    playheadPosition = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "playheadPosition", "playheadPosition", reader)
                }
                // An absent key and a JSON null both leave pqmDecisionData null.
                5 -> pqmDecisionData = nullablePqmDecisionDataAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value keeps the reader positioned at the next
                    // name.
                    reader.skipValue()
                }
            }
        }
        // The object must close before any required-field check runs.
        reader.endObject()
        // Arguments are checked from left to right, so an object holding only bufferType fails on
        // millisecondTimestamp, the first missing field.
        return WaitingSnapshotEvent(
            bufferType = bufferType ?: throw Util.missingProperty("bufferType", "bufferType",
                    reader),
            millisecondTimestamp = millisecondTimestamp ?: throw
                    Util.missingProperty("millisecondTimestamp", "millisecondTimestamp", reader),
            videoBufferLength = videoBufferLength ?: throw
                    Util.missingProperty("videoBufferLength", "videoBufferLength", reader),
            audioBufferLength = audioBufferLength ?: throw
                    Util.missingProperty("audioBufferLength", "audioBufferLength", reader),
            playheadPosition = playheadPosition ?: throw
                    Util.missingProperty("playheadPosition", "playheadPosition", reader),
            pqmDecisionData = pqmDecisionData
        )
    }

    override fun toJson(writer: JsonWriter, value_: WaitingSnapshotEvent?) {
        // This throws before beginObject, so nothing has been written when a null event is
        // refused.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Names are written as literals and do not depend on the options table.
        writer.beginObject()
        writer.name("bufferType")
        bufferTypeAdapter.toJson(writer, value_.bufferType)
        writer.name("millisecondTimestamp")
        longAdapter.toJson(writer, value_.millisecondTimestamp)
        writer.name("videoBufferLength")
        intAdapter.toJson(writer, value_.videoBufferLength)
        writer.name("audioBufferLength")
        intAdapter.toJson(writer, value_.audioBufferLength)
        writer.name("playheadPosition")
        longAdapter.toJson(writer, value_.playheadPosition)
        writer.name("pqmDecisionData")
        nullablePqmDecisionDataAdapter.toJson(writer, value_.pqmDecisionData)
        writer.endObject()
    }
}
