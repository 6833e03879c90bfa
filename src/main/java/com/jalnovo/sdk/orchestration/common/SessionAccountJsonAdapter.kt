/*
 * Converts SessionAccount to and from a JSON object holding one string property, id, through a
 * String adapter taken from Moshi. fromJson walks the object's names, keeps id, skips every other
 * name and throws if id never appeared; toJson writes id as the only name.
 */
package com.jalnovo.sdk.orchestration.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SessionAccountJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SessionAccount>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * The capacity of 36 is the exact result length: a 21-character prefix, the 14-character type
   * name and the closing parenthesis.
   */
  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("SessionAccount").append(')')
  }

  public override fun fromJson(reader: JsonReader): SessionAccount {
    var _reader: JsonReader = reader
    var id: String? = null
    _reader.beginObject()
    while (_reader.hasNext()) {
      when (_reader.selectName(options)) {
        // A JSON null for id throws here at once; a repeated id key overwrites the earlier value.
        0 -> id = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("id", "id", _reader)
        -1 -> {
          // Unknown name, skip it.
          _reader.skipName()
          _reader.skipValue()
        }
      }
    }
    _reader.endObject()
    return SessionAccount(
        id = id ?: throw Util.missingProperty("id", "id", _reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SessionAccount?) {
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
