/*
 * Reads and writes BaseDustClientData.WebSocketDustDevice as a JSON object of four required
 * strings: manufacturer, model, operatingSystem and operatingSystemVersion. One String adapter
 * serves all four fields. fromJson fills local variables as keys arrive in any order and skips
 * names outside the option table. It constructs the object only after the whole JSON object has
 * been consumed. toJson writes the four keys in table order.
 */
package com.jalnovo.sdk.internal.telemetry.dust

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BaseDustClientData_WebSocketDustDeviceJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BaseDustClientData.WebSocketDustDevice>() {
  /**
   * Positions here are the indexes selectName returns, so branches 0 to 3 depend on this exact
   * order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("manufacturer", "model",
      "operatingSystem", "operatingSystemVersion")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "manufacturer")

  override fun toString(): String = buildString(60) {
      append("GeneratedJsonAdapter(").append("BaseDustClientData.WebSocketDustDevice").append(')')
  }

  override fun fromJson(reader: JsonReader): BaseDustClientData.WebSocketDustDevice {
    var manufacturer: String? = null
    var model: String? = null
    var operatingSystem: String? = null
    var operatingSystemVersion: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key given twice keeps its last value. An unknown key has both its name and its value
      // skipped, so the reader stays aligned on the next name.
      when (reader.selectName(options)) {
        0 -> {
          manufacturer = stringAdapter.fromJson(reader)
          if (manufacturer == null) {
            throw Util.unexpectedNull("manufacturer", "manufacturer", reader)
          }
        }
        1 -> {
          model = stringAdapter.fromJson(reader)
          if (model == null) {
            throw Util.unexpectedNull("model", "model", reader)
          }
        }
        2 -> {
          operatingSystem = stringAdapter.fromJson(reader)
          if (operatingSystem == null) {
            throw Util.unexpectedNull("operatingSystem", "operatingSystem", reader)
          }
        }
        3 -> {
          operatingSystemVersion = stringAdapter.fromJson(reader)
          if (operatingSystemVersion == null) {
            throw Util.unexpectedNull("operatingSystemVersion", "operatingSystemVersion",
                reader)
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
    // Example: {"manufacturer":"A","model":"B","operatingSystem":"C"} parses without error up to
    // here, and then missingProperty fails on operatingSystemVersion.
    return BaseDustClientData.WebSocketDustDevice(
        manufacturer = manufacturer ?: throw Util.missingProperty("manufacturer", "manufacturer",
            reader),
        model = model ?: throw Util.missingProperty("model", "model", reader),
        operatingSystem = operatingSystem ?: throw Util.missingProperty("operatingSystem",
            "operatingSystem", reader),
        operatingSystemVersion = operatingSystemVersion ?:
            throw Util.missingProperty("operatingSystemVersion", "operatingSystemVersion", reader)
    )
  }

  /**
   * Writes every field, since all four are non-null. A null object throws and must be wrapped with
   * nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: BaseDustClientData.WebSocketDustDevice?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("manufacturer")
    stringAdapter.toJson(writer, value_.manufacturer)
    writer.name("model")
    stringAdapter.toJson(writer, value_.model)
    writer.name("operatingSystem")
    stringAdapter.toJson(writer, value_.operatingSystem)
    writer.name("operatingSystemVersion")
    stringAdapter.toJson(writer, value_.operatingSystemVersion)
    writer.endObject()
  }
}
