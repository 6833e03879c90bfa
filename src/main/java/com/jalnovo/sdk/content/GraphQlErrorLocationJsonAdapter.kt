/*
 * Reads and writes a GraphQlErrorLocation as a JSON object with integer line and column members.
 * fromJson matches names against the options table, reads both values through one shared primitive
 * int adapter, skips unknown members, and throws when either value is null or missing. toJson
 * writes both members in that order.
 */
package com.jalnovo.sdk.content

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class GraphQlErrorLocationJsonAdapter(moshi: Moshi) :
        JsonAdapter<GraphQlErrorLocation>() {
  private val options: JsonReader.Options = JsonReader.Options.of("line", "column")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "line")

  override fun toString(): String = "GeneratedJsonAdapter(GraphQlErrorLocation)"

  override fun fromJson(reader: JsonReader): GraphQlErrorLocation {
    // Nullable boxed locals tell an absent member apart from a zero, so a member sent as 0 is kept
    // while a missing one is reported.
    var line: Int? = null
    var column: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          line = intAdapter.fromJson(reader)
          if (line == null) {
            throw Util.unexpectedNull("line", "line", reader)
          }
        }
        1 -> {
          column = intAdapter.fromJson(reader)
          if (column == null) {
            throw Util.unexpectedNull("column", "column", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing members are reported only after endObject, so a member that appears twice simply
    // overwrites the earlier value.
    return GraphQlErrorLocation(
        line = line ?: throw Util.missingProperty("line", "line", reader),
        column = column ?: throw Util.missingProperty("column", "column", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: GraphQlErrorLocation?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("line")
    intAdapter.toJson(writer, value_.line)
    writer.name("column")
    intAdapter.toJson(writer, value_.column)
    writer.endObject()
  }
}
