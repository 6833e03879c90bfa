/*
 * Reads and writes AdVideoData as a JSON object through Moshi's streaming API. fromJson walks the
 * keys and maps each one through the options table to a slot index. It parses the value with a
 * string, long or double adapter and keeps it in a nullable local. After the closing brace, every
 * slot must be filled or it throws. toJson writes all six fields in declaration order. Because
 * every property is non-null, both a JSON null value and an absent key fail, each with a different
 * exception.
 */
package com.jalvivik.androidmediaplugin.qoe.ads.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AdVideoDataJsonAdapter(moshi: Moshi) : JsonAdapter<AdVideoData>() {
  /**
   * Positions 0 through 5 here are the when branch indices in fromJson, so reordering the names
   * requires reordering the branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("playlistVideoCodec",
      "playlistVideoRange", "videoBitrate", "videoAverageBitrate", "playlistResolution",
      "playlistFrameRate")

  /**
   * Shared by all three string fields: codec, range and resolution.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "playlistVideoCodec")

  /**
   * Uses the primitive long type, so the resolved adapter reads JSON numbers into Long for both
   * bitrate fields.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "videoBitrate")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "playlistFrameRate")

  override fun toString(): String = "GeneratedJsonAdapter(AdVideoData)"

  override fun fromJson(reader: JsonReader): AdVideoData {
    reader.beginObject()
    var playlistVideoCodec: String? = null
    var playlistVideoRange: String? = null
    // These nullable locals record whether a key was seen; a repeated key simply overwrites the
    // earlier value.
    var videoBitrate: Long? = null
    var videoAverageBitrate: Long? = null
    var playlistResolution: String? = null
    var playlistFrameRate: Double? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          playlistVideoCodec = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("playlistVideoCodec", "playlistVideoCodec", reader)
        }
        1 -> {
          playlistVideoRange = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("playlistVideoRange", "playlistVideoRange", reader)
        }
        2 -> {
          // A JSON null throws here through Util.unexpectedNull instead of defaulting to zero.
          videoBitrate = longAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("videoBitrate", "videoBitrate", reader)
        }
        3 -> {
          videoAverageBitrate = longAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("videoAverageBitrate", "videoAverageBitrate", reader)
        }
        4 -> {
          playlistResolution = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("playlistResolution", "playlistResolution", reader)
        }
        5 -> {
          playlistFrameRate = doubleAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("playlistFrameRate", "playlistFrameRate", reader)
        }
        -1 -> {
          // Unrecognized keys are skipped together with their value, so added fields in incoming
          // JSON are tolerated.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent keys throw Util.missingProperty here; for example, an object without
    // playlistFrameRate fails even when the other five fields are present.
    return AdVideoData(
        playlistVideoCodec = playlistVideoCodec ?: throw
            Util.missingProperty("playlistVideoCodec", "playlistVideoCodec", reader),
        playlistVideoRange = playlistVideoRange ?: throw
            Util.missingProperty("playlistVideoRange", "playlistVideoRange", reader),
        videoBitrate = videoBitrate ?: throw Util.missingProperty("videoBitrate", "videoBitrate",
            reader),
        videoAverageBitrate = videoAverageBitrate ?: throw
            Util.missingProperty("videoAverageBitrate", "videoAverageBitrate", reader),
        playlistResolution = playlistResolution ?: throw
            Util.missingProperty("playlistResolution", "playlistResolution", reader),
        playlistFrameRate = playlistFrameRate ?: throw
            Util.missingProperty("playlistFrameRate", "playlistFrameRate", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AdVideoData?) {
    // Null input is refused, so callers that need null output must wrap the adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("playlistVideoCodec")
    stringAdapter.toJson(writer, value_.playlistVideoCodec)
    writer.name("playlistVideoRange")
    stringAdapter.toJson(writer, value_.playlistVideoRange)
    writer.name("videoBitrate")
    longAdapter.toJson(writer, value_.videoBitrate)
    writer.name("videoAverageBitrate")
    longAdapter.toJson(writer, value_.videoAverageBitrate)
    writer.name("playlistResolution")
    stringAdapter.toJson(writer, value_.playlistResolution)
    writer.name("playlistFrameRate")
    doubleAdapter.toJson(writer, value_.playlistFrameRate)
    writer.endObject()
  }
}
