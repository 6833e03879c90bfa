/*
 * Moshi adapter for the wrapper object whose only key, "updateDeviceOperatingSystem", holds an
 * UpdateDeviceOperatingSystemResult. Parsing walks the object, hands that key's value to the
 * result adapter taken from Moshi at construction, and skips every other key. So
 * {"updateDeviceOperatingSystem":{"accepted":true},"extra":1} yields a wrapper around accepted =
 * true. Writing emits that one key and delegates the nested object to the same result adapter.
 */
package com.jalnovo.sdk.internal.device

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class UpdateDeviceOperatingSystemResultWrapperJsonAdapter(moshi: Moshi) :
    JsonAdapter<UpdateDeviceOperatingSystemResultWrapper>() {
  private val options: JsonReader.Options = JsonReader.Options.of("updateDeviceOperatingSystem")

  private val updateDeviceOperatingSystemResultAdapter:
      JsonAdapter<UpdateDeviceOperatingSystemResult> = moshi.adapter(UpdateDeviceOperatingSystemResult::class.java,
      emptySet(), "updateDeviceOperatingSystem")

  override fun toString(): String = buildString(62) {
      append("GeneratedJsonAdapter(").append("UpdateDeviceOperatingSystemResultWrapper")
      append(')') }

  public override fun fromJson(reader: JsonReader): UpdateDeviceOperatingSystemResultWrapper {
    var updateDeviceOperatingSystem: UpdateDeviceOperatingSystemResult? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          updateDeviceOperatingSystem = updateDeviceOperatingSystemResultAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("updateDeviceOperatingSystem", "updateDeviceOperatingSystem",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well as the name keeps the reader positioned on the next key, so
          // nested unknown objects are passed over whole.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UpdateDeviceOperatingSystemResultWrapper(
        updateDeviceOperatingSystem = updateDeviceOperatingSystem ?: throw
        Util.missingProperty("updateDeviceOperatingSystem", "updateDeviceOperatingSystem", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: UpdateDeviceOperatingSystemResultWrapper?) {
    // Null input throws instead of being written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("updateDeviceOperatingSystem")
    updateDeviceOperatingSystemResultAdapter.toJson(writer, value_.updateDeviceOperatingSystem)
    writer.endObject()
  }
}
