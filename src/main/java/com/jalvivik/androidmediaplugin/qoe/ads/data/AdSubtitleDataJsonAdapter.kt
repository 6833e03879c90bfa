/*
 * Converts AdSubtitleData to and from JSON objects using Moshi's streaming reader and writer.
 * fromJson matches each key against a fixed options table. It hands each value to a boolean or
 * nullable-string adapter, skips unknown keys, and builds the object only after the closing brace.
 * toJson writes the three fields in a fixed order. The delegate adapters are resolved once from
 * the Moshi instance at construction.
 */
package com.jalvivik.androidmediaplugin.qoe.ads.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AdSubtitleDataJsonAdapter(moshi: Moshi) : JsonAdapter<AdSubtitleData>() {
  /**
   * The index order here must match the when branches in fromJson: 0 is visibility, 1 is language
   * and 2 is name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("subtitleVisibility",
      "playlistSubtitleLanguage", "playlistSubtitleName")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "subtitleVisibility")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "playlistSubtitleLanguage")

  override fun toString(): String = "GeneratedJsonAdapter(AdSubtitleData)"

  override fun fromJson(reader: JsonReader): AdSubtitleData {
    reader.beginObject()
    // Kept boxed so that a missing key stays null and can be told apart from false.
    var subtitleVisibility: Boolean? = null
    var playlistSubtitleLanguage: String? = null
    var playlistSubtitleName: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null is rejected at once, because the property is non-null.
          subtitleVisibility = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("subtitleVisibility", "subtitleVisibility", reader)
        }
        1 -> {
          playlistSubtitleLanguage = nullableStringAdapter.fromJson(reader)
        }
        2 -> {
          playlistSubtitleName = nullableStringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown keys are consumed along with their values, so extra fields do not break
          // parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AdSubtitleData(
        subtitleVisibility = subtitleVisibility ?: throw
            Util.missingProperty("subtitleVisibility", "subtitleVisibility", reader),
        playlistSubtitleLanguage = playlistSubtitleLanguage,
        playlistSubtitleName = playlistSubtitleName
    )
  }

  override fun toJson(writer: JsonWriter, value_: AdSubtitleData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("subtitleVisibility")
    booleanAdapter.toJson(writer, value_.subtitleVisibility)
    writer.name("playlistSubtitleLanguage")
    nullableStringAdapter.toJson(writer, value_.playlistSubtitleLanguage)
    writer.name("playlistSubtitleName")
    nullableStringAdapter.toJson(writer, value_.playlistSubtitleName)
    writer.endObject()
  }
}
