/*
 * Converts ContentVariables to and from a JSON object that holds one contentIds array of strings.
 * The list adapter is looked up once from Moshi for List<String> and reused on every call.
 * fromJson skips unknown keys and requires contentIds, and toJson writes only that key.
 */
package com.jalnovo.sdk.bookmarks

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class ContentVariablesJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ContentVariables>() {
  private val options: JsonReader.Options = JsonReader.Options.of("contentIds")

  /**
   * The parameterized type keeps String as the element type, so Moshi can choose an element
   * adapter; List::class.java alone would lose it.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "contentIds")

  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("ContentVariables").append(')') }

  public override fun fromJson(reader: JsonReader): ContentVariables {
    var contentIds: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An empty array is accepted and gives an empty list. Only a JSON null or an absent key
        // makes reading fail.
        0 -> contentIds = listOfStringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("contentIds", "contentIds", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ContentVariables(
        contentIds = contentIds ?: throw Util.missingProperty("contentIds", "contentIds", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ContentVariables?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("contentIds")
    listOfStringAdapter.toJson(writer, value_.contentIds)
    writer.endObject()
  }
}
