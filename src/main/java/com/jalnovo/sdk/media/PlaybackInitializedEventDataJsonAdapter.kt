/*
 * Converts PlaybackInitializedEventData to and from a JSON object with Moshi. fromJson walks the
 * object's keys once, matches each against the options table and reads its value into a local
 * variable using the adapter for that field's type. It builds the data object only after
 * endObject. Four fields, playhead, videoPlayerName, videoPlayerVersion and streamUrl, must be
 * present and non-null, while the rest stay null when absent. toJson writes all sixteen keys in
 * the order the options table lists them.
 */
package com.jalnovo.sdk.media

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@kotlin.OptIn(ExperimentalStdlibApi::class)
public class PlaybackInitializedEventDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PlaybackInitializedEventData>() {
  /**
   * Positions in this table are the indexes selectName returns, so the when branches in fromJson
   * depend on this exact order; inserting a name in the middle shifts every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("playbackSessionId",
      "audioChannels", "audioCodec", "audioLanguage", "audioName", "playhead",
      "subtitleLanguage", "subtitleName", "subtitleVisibility", "videoCodec", "videoRange",
      "videoPlayerName", "videoPlayerVersion", "startBitrateAvg", "startBitratePeak", "streamUrl")

  /**
   * One adapter per value type is shared by every field of that type; this one serves all eight
   * nullable string fields.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "playbackSessionId")

  /**
   * javaObjectType asks for the boxed Integer, whose adapter accepts JSON null, so audioChannels
   * can come back null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "audioChannels")

  /**
   * Long::class.java is the primitive long type, used for playhead, which fromJson treats as
   * required.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "playhead")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "subtitleVisibility")

  /**
   * Serves the three required text fields; fromJson turns a null result from it into an error.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "videoPlayerName")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "startBitrateAvg")

  /**
   * The capacity 50 only presizes the builder; the text names the adapter's target type.
   */
  public override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("PlaybackInitializedEventData").append(')') }

  public override fun fromJson(reader: JsonReader): PlaybackInitializedEventData {
    // Every local starts null, so after the loop null means the key never appeared, or appeared as
    // null for an optional field; a duplicate key simply overwrites the earlier value.
    var playbackSessionId: String? = null
    var audioChannels: Int? = null
    var audioCodec: String? = null
    var audioLanguage: String? = null
    var audioName: String? = null
    var playhead: Long? = null
    var subtitleLanguage: String? = null
    var subtitleName: String? = null
    var subtitleVisibility: Boolean? = null
    var videoCodec: String? = null
    var videoRange: String? = null
    var videoPlayerName: String? = null
    var videoPlayerVersion: String? = null
    var startBitrateAvg: Long? = null
    var startBitratePeak: Long? = null
    var streamUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for a name not in the table.
      when (reader.selectName(options)) {
        0 -> playbackSessionId = nullableStringAdapter.fromJson(reader)
        1 -> audioChannels = nullableIntAdapter.fromJson(reader)
        2 -> audioCodec = nullableStringAdapter.fromJson(reader)
        3 -> audioLanguage = nullableStringAdapter.fromJson(reader)
        4 -> audioName = nullableStringAdapter.fromJson(reader)
        // An explicit JSON null for a required field fails here with unexpectedNull, which is a
        // different error from the missingProperty raised below when the key is absent.
        5 -> playhead = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("playhead",
            "playhead", reader)
        6 -> subtitleLanguage = nullableStringAdapter.fromJson(reader)
        7 -> subtitleName = nullableStringAdapter.fromJson(reader)
        8 -> subtitleVisibility = nullableBooleanAdapter.fromJson(reader)
        9 -> videoCodec = nullableStringAdapter.fromJson(reader)
        10 -> videoRange = nullableStringAdapter.fromJson(reader)
        11 -> videoPlayerName = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("videoPlayerName", "videoPlayerName", reader)
        12 -> videoPlayerVersion = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("videoPlayerVersion", "videoPlayerVersion", reader)
        13 -> startBitrateAvg = nullableLongAdapter.fromJson(reader)
        14 -> startBitratePeak = nullableLongAdapter.fromJson(reader)
        15 -> streamUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("streamUrl",
            "streamUrl", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be consumed so the reader sits at the next key, which
          // means unknown keys are ignored rather than rejected.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required fields still null here never appeared in the JSON, so each one raises
    // missingProperty; optional fields pass through as null.
    return PlaybackInitializedEventData(
        playbackSessionId = playbackSessionId,
        audioChannels = audioChannels,
        audioCodec = audioCodec,
        audioLanguage = audioLanguage,
        audioName = audioName,
        playhead = playhead ?: throw Util.missingProperty("playhead", "playhead", reader),
        subtitleLanguage = subtitleLanguage,
        subtitleName = subtitleName,
        subtitleVisibility = subtitleVisibility,
        videoCodec = videoCodec,
        videoRange = videoRange,
        videoPlayerName = videoPlayerName ?: throw Util.missingProperty("videoPlayerName",
            "videoPlayerName", reader),
        videoPlayerVersion = videoPlayerVersion ?: throw Util.missingProperty("videoPlayerVersion",
            "videoPlayerVersion", reader),
        startBitrateAvg = startBitrateAvg,
        startBitratePeak = startBitratePeak,
        streamUrl = streamUrl ?: throw Util.missingProperty("streamUrl", "streamUrl", reader)
    )
  }

  /**
   * Each value is written through the adapter that matches its declared nullability, so the
   * required fields use the non-null adapters.
   */
  public override fun toJson(writer: JsonWriter, value_: PlaybackInitializedEventData?): Unit {
    // A null top-level value is rejected rather than written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("playbackSessionId")
    nullableStringAdapter.toJson(writer, value_.playbackSessionId)
    writer.name("audioChannels")
    nullableIntAdapter.toJson(writer, value_.audioChannels)
    writer.name("audioCodec")
    nullableStringAdapter.toJson(writer, value_.audioCodec)
    writer.name("audioLanguage")
    nullableStringAdapter.toJson(writer, value_.audioLanguage)
    writer.name("audioName")
    nullableStringAdapter.toJson(writer, value_.audioName)
    writer.name("playhead")
    longAdapter.toJson(writer, value_.playhead)
    writer.name("subtitleLanguage")
    nullableStringAdapter.toJson(writer, value_.subtitleLanguage)
    writer.name("subtitleName")
    nullableStringAdapter.toJson(writer, value_.subtitleName)
    writer.name("subtitleVisibility")
    nullableBooleanAdapter.toJson(writer, value_.subtitleVisibility)
    writer.name("videoCodec")
    nullableStringAdapter.toJson(writer, value_.videoCodec)
    writer.name("videoRange")
    nullableStringAdapter.toJson(writer, value_.videoRange)
    writer.name("videoPlayerName")
    stringAdapter.toJson(writer, value_.videoPlayerName)
    writer.name("videoPlayerVersion")
    stringAdapter.toJson(writer, value_.videoPlayerVersion)
    writer.name("startBitrateAvg")
    nullableLongAdapter.toJson(writer, value_.startBitrateAvg)
    writer.name("startBitratePeak")
    nullableLongAdapter.toJson(writer, value_.startBitratePeak)
    writer.name("streamUrl")
    stringAdapter.toJson(writer, value_.streamUrl)
    writer.endObject()
  }
}
