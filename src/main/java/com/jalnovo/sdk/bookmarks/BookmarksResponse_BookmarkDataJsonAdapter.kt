/*
 * Converts one bookmark entry between a JSON object and BookmarksResponse.BookmarkData using
 * Moshi. fromJson reads the keys in any order, passes each known value to a delegate adapter built
 * once in the constructor, and builds the result only after the whole object has been read. toJson
 * writes contentId and then userMeta.
 */
package com.jalnovo.sdk.bookmarks

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class BookmarksResponse_BookmarkDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BookmarksResponse.BookmarkData>() {
  /**
   * The index that selectName returns follows this order, so branch 0 is contentId and branch 1 is
   * userMeta.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("contentId", "userMeta")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "contentId")

  private val userMetaAdapter: JsonAdapter<BookmarksResponse.UserMeta> =
      moshi.adapter(BookmarksResponse.UserMeta::class.java, emptySet(), "userMeta")

  public override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("BookmarksResponse.BookmarkData").append(')') }

  public override fun fromJson(reader: JsonReader): BookmarksResponse.BookmarkData {
    var contentId: String? = null
    var userMeta: BookmarksResponse.UserMeta? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A JSON null fails at once with unexpectedNull, while an absent key fails only after
      // endObject with missingProperty; if a key appears twice, the later value wins.
      when (reader.selectName(options)) {
        0 -> contentId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contentId",
            "contentId", reader)
        1 -> userMeta = userMetaAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userMeta",
            "userMeta", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and the value moves past the unknown entry, including any
          // nested object or array, so the loop stays in step.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BookmarksResponse.BookmarkData(
        contentId = contentId ?: throw Util.missingProperty("contentId", "contentId", reader),
        userMeta = userMeta ?: throw Util.missingProperty("userMeta", "userMeta", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: BookmarksResponse.BookmarkData?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("contentId")
    stringAdapter.toJson(writer, value_.contentId)
    writer.name("userMeta")
    userMetaAdapter.toJson(writer, value_.userMeta)
    writer.endObject()
  }
}
