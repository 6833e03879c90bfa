/*
 * Reads and writes ParsedLogClient as a JSON object whose single "event" string is required.
 * Unknown keys are skipped. An explicit null for event throws at once through Util.unexpectedNull,
 * and a missing key throws after the object closes through Util.missingProperty, both as
 * JsonDataException.
 */
package com.jalnovo.sdk.internal.telemetry

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ParsedLogClientJsonAdapter(moshi: Moshi) : JsonAdapter<ParsedLogClient>() {
  private val options: JsonReader.Options = JsonReader.Options.of("event")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "event")

  override fun toString(): String = "GeneratedJsonAdapter(ParsedLogClient)"

  override fun fromJson(reader: JsonReader): ParsedLogClient {
    var event: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> event = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "event",
            "event",
            reader
        )
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example {"event":"start","x":1} yields ParsedLogClient(event = "start"), while {} fails
    // here.
    return ParsedLogClient(
        event = event ?: throw Util.missingProperty("event", "event", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ParsedLogClient?) {
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("event")
    stringAdapter.toJson(writer, value_.event)
    writer.endObject()
  }
}
