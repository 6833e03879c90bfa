/*
 * Converts the variables of the update-device-operating-system mutation to and from JSON with
 * Moshi. The single key "updateDeviceOperatingSystem" is matched through a prebuilt options table.
 * Its value is handed to the UpdateDeviceOperatingSystemInput adapter, which is fetched from Moshi
 * once in the constructor. Reading fails when that key is absent or null, and writing requires a
 * non-null value.
 */
package com.jalnovo.sdk.internal.device

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class UpdateDeviceOperatingSystemMutationRequestVariablesJsonAdapter(moshi: Moshi) :
    JsonAdapter<UpdateDeviceOperatingSystemMutationRequestVariables>() {
  /**
   * Index 0 returned by selectName corresponds to this single name, and any other key yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("updateDeviceOperatingSystem")

  private val updateDeviceOperatingSystemInputAdapter:
      JsonAdapter<UpdateDeviceOperatingSystemInput> =
      moshi.adapter(UpdateDeviceOperatingSystemInput::class.java, emptySet(),
      "updateDeviceOperatingSystem")

  /**
   * The capacity argument only presizes the builder, so the resulting text is the same either way.
   */
  override fun toString(): String = buildString(73) {
      append("GeneratedJsonAdapter(").append("UpdateDeviceOperatingSystemMutationRequestVariables")
      append(')') }

  public override fun fromJson(reader: JsonReader): UpdateDeviceOperatingSystemMutationRequestVariables {
    var updateDeviceOperatingSystem: UpdateDeviceOperatingSystemInput? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          updateDeviceOperatingSystem = updateDeviceOperatingSystemInputAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("updateDeviceOperatingSystem", "updateDeviceOperatingSystem",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key leaves the local variable null, so an object like {} throws here instead of
    // building a partial value.
    return UpdateDeviceOperatingSystemMutationRequestVariables(
        updateDeviceOperatingSystem = updateDeviceOperatingSystem ?: throw
        Util.missingProperty("updateDeviceOperatingSystem", "updateDeviceOperatingSystem", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: UpdateDeviceOperatingSystemMutationRequestVariables?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("updateDeviceOperatingSystem")
    updateDeviceOperatingSystemInputAdapter.toJson(writer, value_.updateDeviceOperatingSystem)
    writer.endObject()
  }
}
