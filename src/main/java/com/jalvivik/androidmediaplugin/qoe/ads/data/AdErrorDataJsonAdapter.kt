/*
 * Converts AdErrorData to and from JSON with Moshi, reading keys in any order and skipping unknown
 * ones. errorName must be present and non-null, while errorMessage may be absent or null. toJson
 * always writes both names in a fixed order.
 */
package com.jalvivik.androidmediaplugin.qoe.ads.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AdErrorDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AdErrorData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("errorName", "errorMessage")

  private val adPlaybackErrorAdapter: JsonAdapter<AdPlaybackError> =
      moshi.adapter(AdPlaybackError::class.java, emptySet(), "errorName")

  /**
   * The adapter is nullable, so a JSON null message is accepted instead of throwing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "errorMessage")

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("AdErrorData").append(')') }

  override fun fromJson(reader: JsonReader): AdErrorData {
    var errorName: AdPlaybackError? = null
    var errorMessage: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> errorName = adPlaybackErrorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorName", "errorName", reader)
        // A missing message and a null message both leave errorMessage null.
        1 -> errorMessage = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only errorName is checked here; for example, an object holding only errorMessage throws a
    // missing-property error.
    return AdErrorData(
        errorName = errorName ?: throw Util.missingProperty("errorName", "errorName", reader),
        errorMessage = errorMessage
    )
  }

  override fun toJson(writer: JsonWriter, value_: AdErrorData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("errorName")
    adPlaybackErrorAdapter.toJson(writer, value_.errorName)
    writer.name("errorMessage")
    // A null message goes through the writer's null handling, which may drop the pair when
    // serializeNulls is off.
    nullableStringAdapter.toJson(writer, value_.errorMessage)
    writer.endObject()
  }
}
