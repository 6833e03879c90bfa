/*
 * Reads and writes OsDeviceId as a JSON object with an identifier string and a type, passing the
 * type to the adapter that Moshi supplies for OsDeviceIdType. fromJson accepts the two keys in any
 * order, skips other keys, and requires both to be present and non-null. toJson always writes
 * identifier first, then type.
 */
package com.jalnovo.sdk.device

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused", "unchecked")
public class OsDeviceIdJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OsDeviceId>() {
  /**
   * Index 0 matches identifier and index 1 matches type; selectName returns -1 for anything else,
   * which the skip branch handles.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("identifier",
      "type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "identifier")

  private val osDeviceIdTypeAdapter: JsonAdapter<OsDeviceIdType> = moshi.adapter(OsDeviceIdType::class.java,
      emptySet(), "type")

  override fun toString(): String = "GeneratedJsonAdapter(OsDeviceId)"

  override fun fromJson(reader: JsonReader): OsDeviceId {
    var identifier: String? = null
    var type: OsDeviceIdType? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> identifier = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("identifier", "identifier", reader)
        1 -> type = osDeviceIdTypeAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("type", "type", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key is reported only here, after the whole object has been read: for
    // {"identifier":"a"}, the type check throws missingProperty.
    return OsDeviceId(
        identifier = identifier ?: throw Util.missingProperty("identifier", "identifier", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: OsDeviceId?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("identifier")
    stringAdapter.toJson(writer, value_.identifier)
    writer.name("type")
    osDeviceIdTypeAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}
