/*
 * Converts AudioFragmentSnapshotEvent values to and from JSON objects with Moshi. The constructor
 * fetches one adapter per field type from the given Moshi instance, and both directions reuse
 * those adapters. fromJson matches each key against the options table, keeps values in nullable
 * locals and builds the event only after the whole object is read. toJson writes the same eight
 * keys in a fixed order. Of the eight fields, only pqmDecisionData may be null; a missing or null
 * value for any other field throws.
 */
package com.jalnovo.sdk.media.qoe

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Auto-generated JSON adapter for [AudioFragmentSnapshotEvent].
 */
class AudioFragmentSnapshotEventJsonAdapter constructor(
  moshi: Moshi
) : JsonAdapter<AudioFragmentSnapshotEvent>() {

  /**
   * The position of each name here is the index that selectName returns, and the when branches in
   * fromJson match on those indexes, so reordering this list without changing the branches would
   * put values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "audioFragmentMetadata",
      "downloadMetadata",
      "fragmentType",
      "millisecondTimestamp",
      "videoBufferLength",
      "audioBufferLength",
      "playheadPosition",
      "pqmDecisionData"
  )

  private val audioFragmentMetadataAdapter: JsonAdapter<AudioFragmentMetadata> =
      moshi.adapter(AudioFragmentMetadata::class.java, emptySet(), "audioFragmentMetadata")
  private val downloadMetadataAdapter: JsonAdapter<DownloadMetadata> =
      moshi.adapter(DownloadMetadata::class.java, emptySet(), "downloadMetadata")
  private val snapshotFragmentTypeAdapter: JsonAdapter<SnapshotFragmentType> =
      moshi.adapter(SnapshotFragmentType::class.java, emptySet(), "fragmentType")
  /**
   * The same Long adapter reads and writes both millisecondTimestamp and playheadPosition.
   */
  private val longAdapter: JsonAdapter<Long> =
      moshi.adapter(Long::class.java, emptySet(), "millisecondTimestamp")
  /**
   * The same Int adapter serves both videoBufferLength and audioBufferLength.
   */
  private val intAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.java, emptySet(), "videoBufferLength")
  /**
   * Declared with a nullable type so that a JSON null for pqmDecisionData is kept as null instead
   * of rejected.
   */
  private val pqmDecisionDataAdapter: JsonAdapter<PqmDecisionData?> =
      moshi.adapter(PqmDecisionData::class.java, emptySet(), "pqmDecisionData")

  override fun toString(): String {
    return "GeneratedJsonAdapter(AudioFragmentSnapshotEvent)"
  }

  override fun fromJson(reader: JsonReader): AudioFragmentSnapshotEvent {
    // Each local starts null, so a null left after the loop means the key never appeared; an
    // explicit JSON null for a required field is rejected inside the loop.
    var audioFragmentMetadata: AudioFragmentMetadata? = null
    var downloadMetadata: DownloadMetadata? = null
    var fragmentType: SnapshotFragmentType? = null
    var millisecondTimestamp: Long? = null
    var videoBufferLength: Int? = null
    var audioBufferLength: Int? = null
    var playheadPosition: Long? = null
    var pqmDecisionData: PqmDecisionData? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // A key such as "fragmentType" gives 2, and a key not in options gives -1. If a key appears
      // twice, the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        0 -> {
          audioFragmentMetadata = audioFragmentMetadataAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("audioFragmentMetadata", "audioFragmentMetadata", reader)
        }
        1 -> {
          downloadMetadata = downloadMetadataAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("downloadMetadata", "downloadMetadata", reader)
        }
        2 -> {
          fragmentType = snapshotFragmentTypeAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("fragmentType", "fragmentType", reader)
        }
        3 -> {
          millisecondTimestamp = longAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("millisecondTimestamp", "millisecondTimestamp", reader)
        }
        4 -> {
          videoBufferLength = intAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("videoBufferLength", "videoBufferLength", reader)
        }
        5 -> {
          audioBufferLength = intAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("audioBufferLength", "audioBufferLength", reader)
        }
        6 -> {
          playheadPosition = longAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("playheadPosition", "playheadPosition", reader)
        }
        7 -> {
          // There is no null check here, so both a JSON null and an absent key leave
          // pqmDecisionData null.
          pqmDecisionData = pqmDecisionDataAdapter.fromJson(reader)
        }
        -1 -> {
          // selectName does not consume an unmatched name, so the name and then its value are
          // skipped; unknown keys are ignored instead of failing the read.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // Any required field still null here throws missingProperty naming that field. For example,
    // input that has every key except "playheadPosition" fails at this point.
    return AudioFragmentSnapshotEvent(
        audioFragmentMetadata = audioFragmentMetadata ?: throw Util.missingProperty(
            "audioFragmentMetadata",
            "audioFragmentMetadata",
            reader
        ),
        downloadMetadata = downloadMetadata ?: throw Util.missingProperty(
            "downloadMetadata",
            "downloadMetadata",
            reader
        ),
        fragmentType = fragmentType ?: throw Util.missingProperty(
            "fragmentType",
            "fragmentType",
            reader
        ),
        millisecondTimestamp = millisecondTimestamp ?: throw Util.missingProperty(
            "millisecondTimestamp",
            "millisecondTimestamp",
            reader
        ),
        videoBufferLength = videoBufferLength ?: throw Util.missingProperty(
            "videoBufferLength",
            "videoBufferLength",
            reader
        ),
        audioBufferLength = audioBufferLength ?: throw Util.missingProperty(
            "audioBufferLength",
            "audioBufferLength",
            reader
        ),
        playheadPosition = playheadPosition ?: throw Util.missingProperty(
            "playheadPosition",
            "playheadPosition",
            reader
        ),
        pqmDecisionData = pqmDecisionData
    )
  }

  override fun toJson(writer: JsonWriter, value_: AudioFragmentSnapshotEvent?) {
    if (value_ == null) {
      throw NullPointerException(
          "value_ was null! Wrap in .nullSafe() to write nullable values."
      )
    }
    // All eight names are written on every call, including pqmDecisionData when it is null;
    // whether that null appears in the output depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("audioFragmentMetadata")
    audioFragmentMetadataAdapter.toJson(writer, value_.audioFragmentMetadata)

    writer.name("downloadMetadata")
    downloadMetadataAdapter.toJson(writer, value_.downloadMetadata)

    writer.name("fragmentType")
    snapshotFragmentTypeAdapter.toJson(writer, value_.fragmentType)

    writer.name("millisecondTimestamp")
    longAdapter.toJson(writer, value_.millisecondTimestamp)

    writer.name("videoBufferLength")
    intAdapter.toJson(writer, value_.videoBufferLength)

    writer.name("audioBufferLength")
    intAdapter.toJson(writer, value_.audioBufferLength)

    writer.name("playheadPosition")
    longAdapter.toJson(writer, value_.playheadPosition)

    writer.name("pqmDecisionData")
    pqmDecisionDataAdapter.toJson(writer, value_.pqmDecisionData)

    writer.endObject()
  }
}
