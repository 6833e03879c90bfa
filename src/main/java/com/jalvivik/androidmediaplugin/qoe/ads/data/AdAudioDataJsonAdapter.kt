/*
 * Converts AdAudioData to and from a JSON object with Moshi. fromJson walks the object once and
 * matches each key against a fixed name table. It hands each value to an Int or String adapter,
 * and the three text fields share one String adapter. It builds the data class only after the
 * object closes, so a missing field is reported at the end rather than mid-read. toJson writes the
 * four fields in the same fixed order.
 */
package com.jalvivik.androidmediaplugin.qoe.ads.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AdAudioDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AdAudioData>() {
  /**
   * selectName returns the position of a name in this list, so this order must match the 0 to 3
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("playlistAudioChannels",
      "playlistAudioCodec", "playlistAudioLanguage", "playlistAudioName")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "playlistAudioChannels")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "playlistAudioCodec")

  /**
   * A capacity of 33 equals the result length: 21 characters for the prefix, 11 for the class name
   * and 1 for the closing bracket.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("AdAudioData").append(')') }

  override fun fromJson(reader: JsonReader): AdAudioData {
    var playlistAudioChannels: Int? = null
    var playlistAudioCodec: String? = null
    var playlistAudioLanguage: String? = null
    var playlistAudioName: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, and a JSON null for any of these fields
      // throws at once.
      when (reader.selectName(options)) {
        0 -> playlistAudioChannels = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("playlistAudioChannels", "playlistAudioChannels", reader)
        1 -> playlistAudioCodec = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("playlistAudioCodec", "playlistAudioCodec", reader)
        2 -> playlistAudioLanguage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("playlistAudioLanguage", "playlistAudioLanguage", reader)
        3 -> playlistAudioName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("playlistAudioName", "playlistAudioName", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A field that was never seen is still null and throws here; for example, an object holding
    // only playlistAudioCodec fails on playlistAudioChannels first, because the arguments are
    // evaluated in this order.
    return AdAudioData(
        playlistAudioChannels = playlistAudioChannels ?: throw
            Util.missingProperty("playlistAudioChannels", "playlistAudioChannels", reader),
        playlistAudioCodec = playlistAudioCodec ?: throw Util.missingProperty("playlistAudioCodec",
            "playlistAudioCodec", reader),
        playlistAudioLanguage = playlistAudioLanguage ?: throw
            Util.missingProperty("playlistAudioLanguage", "playlistAudioLanguage", reader),
        playlistAudioName = playlistAudioName ?: throw Util.missingProperty("playlistAudioName",
            "playlistAudioName", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AdAudioData?) {
    if (value_ == null) {
      // Null is rejected here instead of being written as JSON null, and wrapping this adapter
      // with nullSafe allows it.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("playlistAudioChannels")
    intAdapter.toJson(writer, value_.playlistAudioChannels)
    writer.name("playlistAudioCodec")
    stringAdapter.toJson(writer, value_.playlistAudioCodec)
    writer.name("playlistAudioLanguage")
    stringAdapter.toJson(writer, value_.playlistAudioLanguage)
    writer.name("playlistAudioName")
    stringAdapter.toJson(writer, value_.playlistAudioName)
    writer.endObject()
  }
}
