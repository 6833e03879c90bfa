/*
 * Converts SessionIdentity to and from a JSON object whose only property is the string id.
 * fromJson skips every other name and throws if id is null or never appears. toJson throws on a
 * null value and writes id alone, so unknown fields read in are lost on a round trip.
 */
package com.jalnovo.sdk.orchestration.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SessionIdentityJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SessionIdentity>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * 37 is the exact length of the result: a 21-character prefix, the 15-character type name and
   * the closing parenthesis.
   */
  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("SessionIdentity").append(')')
  }

  public override fun fromJson(reader: JsonReader): SessionIdentity {
    var _reader: JsonReader = reader
    var id: String? = null
    _reader.beginObject()
    while (_reader.hasNext()) {
      when (_reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("id", "id", _reader)
        -1 -> {
          // Unknown name, skip it.
          _reader.skipName()
          _reader.skipValue()
        }
      }
    }
    _reader.endObject()
    return SessionIdentity(
        id = id ?: throw Util.missingProperty("id", "id", _reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SessionIdentity?) {
    var _writer: JsonWriter = writer
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    _writer.beginObject()
    _writer.name("id")
    stringAdapter.toJson(_writer, value_.id)
    _writer.endObject()
  }
}
