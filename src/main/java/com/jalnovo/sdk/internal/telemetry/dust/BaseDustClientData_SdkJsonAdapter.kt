/*
 * Reads and writes BaseDustClientData.Sdk as a JSON object with two required string keys, version
 * and platform. fromJson collects both while skipping unknown keys and builds the object after the
 * closing brace. toJson writes the same keys in the same order.
 */
package com.jalnovo.sdk.internal.telemetry.dust

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BaseDustClientData_SdkJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BaseDustClientData.Sdk>() {
  private val options: JsonReader.Options = JsonReader.Options.of("version", "platform")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "version")

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("BaseDustClientData.Sdk").append(')') }

  override fun fromJson(reader: JsonReader): BaseDustClientData.Sdk {
    var version: String? = null
    var platform: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 is version and 1 is platform, following the options table, and -1 means a name
      // outside it. Explicit null fails here, and a missing key fails after endObject.
      when (reader.selectName(options)) {
        0 -> {
          version = stringAdapter.fromJson(reader)
          if (version == null) {
            throw Util.unexpectedNull("version", "version", reader)
          }
        }
        1 -> {
          platform = stringAdapter.fromJson(reader)
          if (platform == null) {
            throw Util.unexpectedNull("platform", "platform", reader)
          }
        }
        -1 -> {
          // Unknown name, skip
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BaseDustClientData.Sdk(
        version = version ?: throw Util.missingProperty("version", "version", reader),
        platform = platform ?: throw Util.missingProperty("platform", "platform", reader)
    )
  }

  /**
   * Both fields are written unconditionally because neither can be null. A null Sdk must go
   * through nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: BaseDustClientData.Sdk?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("version")
    stringAdapter.toJson(writer, value_.version)
    writer.name("platform")
    stringAdapter.toJson(writer, value_.platform)
    writer.endObject()
  }
}
