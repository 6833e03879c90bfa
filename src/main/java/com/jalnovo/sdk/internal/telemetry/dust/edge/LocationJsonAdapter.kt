/*
 * Converts a Location to and from a JSON object with a string "file" and an integer "line", using
 * the String and Int adapters from the supplied Moshi. Reading accepts extra keys and any key
 * order but needs both known keys, and writing emits both keys every time.
 */
package com.jalnovo.sdk.internal.telemetry.dust.edge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION", "ReplaceJavaStaticMethodWithKotlinAnalog")
public class LocationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Location>() {
  /**
   * These positions must line up with the when branches below, where 0 is file and 1 is line.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("file", "line")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "file")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "line")

  public override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Location").append(')') }

  public override fun fromJson(reader: JsonReader): Location {
    var file_: String? = null
    var line: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          file_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("file_", "file",
              reader)
        }
        1 -> {
          line = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("line", "line", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // An unrecognized key such as "column" is dropped together with its whole value, even
          // when that value is a nested object or array.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {"line":7} this throws a missing-property error that names file.
    return Location(
        file = file_ ?: throw Util.missingProperty("file_", "file", reader),
        line = line ?: throw Util.missingProperty("line", "line", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Location?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("file")
    stringAdapter.toJson(writer, value_.file)
    writer.name("line")
    intAdapter.toJson(writer, value_.line)
    writer.endObject()
  }
}
