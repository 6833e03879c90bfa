/*
 * Converts ExchangeDeviceGrantForAccessTokenInput to and from a JSON object with a single
 * deviceGrant string, using Moshi's String adapter for the value.
 */
package com.jalnovo.sdk.internal.device

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ExchangeDeviceGrantForAccessTokenInputJsonAdapter(moshi: Moshi) :
    JsonAdapter<ExchangeDeviceGrantForAccessTokenInput>() {
  private val options: JsonReader.Options = JsonReader.Options.of("deviceGrant")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "deviceGrant")

  override fun toString(): String = buildString(60) {
      append("GeneratedJsonAdapter(").append("ExchangeDeviceGrantForAccessTokenInput").append(')')
  }

  override fun fromJson(reader: JsonReader): ExchangeDeviceGrantForAccessTokenInput? {
    var deviceGrant: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Other keys are skipped along with their values, so extra fields do not break parsing; if
      // deviceGrant appears twice, the last value wins.
      when (reader.selectName(options)) {
        0 -> deviceGrant = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceGrant",
            "deviceGrant", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the key never appeared, this throws missingProperty; an explicit null has already thrown
    // unexpectedNull while reading.
    return ExchangeDeviceGrantForAccessTokenInput(
      deviceGrant ?: throw Util.missingProperty("deviceGrant", "deviceGrant", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ExchangeDeviceGrantForAccessTokenInput?) {
    // A null value is rejected here; use nullSafe() to write nullable values.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("deviceGrant")
    stringAdapter.toJson(writer, value_.deviceGrant)
    writer.endObject()
  }
}
