/*
 * Converts DeviceInfo to and from a JSON object with one platformId key. The string value is read
 * and written by a nullable String adapter taken from the supplied Moshi. Reading matches keys
 * against a prebuilt options table and builds the object only after the closing brace is consumed.
 */
package com.jalnovo.sdk.internal.telemetry.dust.edge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DeviceInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DeviceInfo>() {
  /**
   * Index 0 here is the branch in fromJson that fills platformId, so this name list and the when
   * branches must stay in step.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("platformId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "platformId")

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("DeviceInfo").append(')') }

  override fun fromJson(reader: JsonReader): DeviceInfo {
    // Stays null when the key is absent, so {} reads as DeviceInfo(null), and a repeated key keeps
    // the last value read.
    var platformId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> platformId = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DeviceInfo(
        platformId = platformId
    )
  }

  override fun toJson(writer: JsonWriter, value_: DeviceInfo?) {
    // A null top-level value is rejected instead of being written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("platformId")
    nullableStringAdapter.toJson(writer, value_.platformId)
    writer.endObject()
  }
}
