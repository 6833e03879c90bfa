/*
 * Converts PlaylistSnapshotEvent to and from a JSON object using Moshi's streaming reader and
 * writer. Delegate adapters are fetched from the Moshi instance once, at construction, and reused
 * for every field of their type. fromJson collects each key into a nullable local and builds the
 * event only after endObject, failing when a required field is missing or null. toJson writes the
 * same seven keys in declaration order, and eventName is neither read nor written.
 */
package com.jalnovo.sdk.media.qoe

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * GeneratedJsonAdapter for [PlaylistSnapshotEvent].
 *
 * @see PlaylistSnapshotEvent
 */
public class PlaylistSnapshotEventJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PlaylistSnapshotEvent>() {
  /**
   * The key order fixes the indexes that selectName returns: "targetDuration" gives 0,
   * "pqmDecisionData" gives 6, and any other key, such as "eventName", gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "targetDuration",
      "downloadMetadata",
      "millisecondTimestamp",
      "videoBufferLength",
      "audioBufferLength",
      "playheadPosition",
      "pqmDecisionData",
      )

  /**
   * This is shared by targetDuration, videoBufferLength and audioBufferLength, and longAdapter is
   * likewise shared by the two Long fields; the name argument only labels errors.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "targetDuration")

  private val downloadMetadataAdapter: JsonAdapter<DownloadMetadata> =
      moshi.adapter(DownloadMetadata::class.java, emptySet(), "downloadMetadata")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "millisecondTimestamp")

  /**
   * This is the only nullable delegate, so its result is stored without a null check.
   */
  private val nullablePqmDecisionDataAdapter: JsonAdapter<PqmDecisionData?> =
      moshi.adapter(PqmDecisionData::class.java, emptySet(), "pqmDecisionData")

  /**
   * Capacity 43 is 21 + 21 + 1, the exact length of the three appended pieces.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("PlaylistSnapshotEvent").append(')') }

  public override fun fromJson(reader: JsonReader): PlaylistSnapshotEvent {
    // Locals start as null so that a key never seen can be told apart from one that was read.
    var targetDuration: Int? = null
    var downloadMetadata: DownloadMetadata? = null
    var millisecondTimestamp: Long? = null
    var videoBufferLength: Int? = null
    var audioBufferLength: Int? = null
    var playheadPosition: Long? = null
    var pqmDecisionData: PqmDecisionData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null here throws JsonDataException naming the field, while a repeated key
          // simply overwrites the earlier value.
          targetDuration = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("targetDuration",
              "targetDuration", reader)
        }
        1 -> {
          downloadMetadata = downloadMetadataAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("downloadMetadata", "downloadMetadata", reader)
        }
        2 -> {
          millisecondTimestamp = longAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("millisecondTimestamp", "millisecondTimestamp", reader)
        }
        3 -> {
          videoBufferLength = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("videoBufferLength", "videoBufferLength", reader)
        }
        4 -> {
          audioBufferLength = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("audioBufferLength", "audioBufferLength", reader)
        }
        5 -> {
          playheadPosition = longAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("playheadPosition", "playheadPosition", reader)
        }
        // An explicit JSON null and an absent key both leave this null.
        6 -> pqmDecisionData = nullablePqmDecisionDataAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and the value keeps the reader aligned on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any required field still null after the loop was never present and raises missingProperty.
    // Fields are checked in argument order, so only the first missing one is reported.
    return PlaylistSnapshotEvent(
        targetDuration = targetDuration ?: throw Util.missingProperty("targetDuration",
            "targetDuration", reader),
        downloadMetadata = downloadMetadata ?: throw Util.missingProperty("downloadMetadata",
            "downloadMetadata", reader),
        millisecondTimestamp = millisecondTimestamp ?:
            throw Util.missingProperty("millisecondTimestamp", "millisecondTimestamp", reader),
        videoBufferLength = videoBufferLength ?:
            throw Util.missingProperty("videoBufferLength", "videoBufferLength", reader),
        audioBufferLength = audioBufferLength ?:
            throw Util.missingProperty("audioBufferLength", "audioBufferLength", reader),
        playheadPosition = playheadPosition ?:
            throw Util.missingProperty("playheadPosition", "playheadPosition", reader),
        pqmDecisionData = pqmDecisionData,
    )
  }

  public override fun toJson(writer: JsonWriter, value: PlaylistSnapshotEvent?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("targetDuration")
    intAdapter.toJson(writer, value.targetDuration)
    writer.name("downloadMetadata")
    downloadMetadataAdapter.toJson(writer, value.downloadMetadata)
    writer.name("millisecondTimestamp")
    longAdapter.toJson(writer, value.millisecondTimestamp)
    writer.name("videoBufferLength")
    intAdapter.toJson(writer, value.videoBufferLength)
    writer.name("audioBufferLength")
    intAdapter.toJson(writer, value.audioBufferLength)
    writer.name("playheadPosition")
    longAdapter.toJson(writer, value.playheadPosition)
    writer.name("pqmDecisionData")
    // For a null value the delegate writes a JSON null, and whether the key survives depends on
    // the writer's serializeNulls setting.
    nullablePqmDecisionDataAdapter.toJson(writer, value.pqmDecisionData)
    writer.endObject()
  }
}
