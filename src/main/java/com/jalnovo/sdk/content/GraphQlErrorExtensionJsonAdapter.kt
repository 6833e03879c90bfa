/*
 * Reads and writes the extensions object of a GraphQL error, which carries one required string
 * member, code. fromJson walks the object, matches each name against a prebuilt options table,
 * skips unknown members, and throws if code is null or absent. toJson writes code from any
 * non-null value. Both directions pass the string itself to an adapter obtained once from the
 * shared Moshi instance.
 */
package com.jalnovo.sdk.content

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class GraphQlErrorExtensionJsonAdapter(moshi: Moshi) :
        JsonAdapter<GraphQlErrorExtension>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(
      String::class.java,
      emptySet(), "code")

  override fun toString(): String = "GeneratedJsonAdapter(GraphQlErrorExtension)"

  override fun fromJson(reader: JsonReader): GraphQlErrorExtension {
    var code: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the matching index in options, 0 for code, or -1 for any other name.
      when (reader.selectName(options)) {
        0 -> {
          code = stringAdapter.fromJson(reader)
          if (code == null) {
            throw Util.unexpectedNull("code", "code", reader)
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
    val result = GraphQlErrorExtension(
        code = code ?: throw Util.missingProperty("code", "code", reader)
    )
    return result
  }

  override fun toJson(writer: JsonWriter, value_: GraphQlErrorExtension?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.endObject()
  }
}
