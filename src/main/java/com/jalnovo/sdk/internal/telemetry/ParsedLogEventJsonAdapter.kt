/*
 * Reads and writes ParsedLogEvent as a JSON object with one required "client" object, handled by
 * the adapter the Moshi instance supplies for ParsedLogClient. Unknown keys are skipped. "client":
 * null throws immediately, and a missing client throws once the object is closed.
 */
package com.jalnovo.sdk.internal.telemetry

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ParsedLogEventJsonAdapter(moshi: Moshi) : JsonAdapter<ParsedLogEvent>() {
  private val options: JsonReader.Options = JsonReader.Options.of("client")

  private val parsedLogClientAdapter: JsonAdapter<ParsedLogClient> =
      moshi.adapter(ParsedLogClient::class.java, emptySet(), "client")

  override fun toString(): String = "GeneratedJsonAdapter(ParsedLogEvent)"

  override fun fromJson(reader: JsonReader): ParsedLogEvent {
    var client: ParsedLogClient? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> client = parsedLogClientAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "client",
            "client",
            reader
        )
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // So {"client":{"event":"a"}} yields an event holding that client, while {"other":1} fails as
    // a missing property.
    return ParsedLogEvent(
        client = client ?: throw Util.missingProperty("client", "client", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ParsedLogEvent?) {
    // A null value is rejected; nullSafe() is needed to write one.
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("client")
    parsedLogClientAdapter.toJson(writer, value_.client)
    writer.endObject()
  }
}
