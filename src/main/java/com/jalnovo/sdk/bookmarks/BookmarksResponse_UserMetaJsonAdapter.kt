/*
 * Reads and writes BookmarksResponse.UserMeta as a JSON object with a string userId, four required
 * numbers and an optional ccMedia. fromJson gathers values into nullable locals in whatever key
 * order arrives, skips unknown keys, and then checks the required fields when it builds the
 * object. toJson writes all six keys in a fixed order.
 */
package com.jalnovo.sdk.bookmarks

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class BookmarksResponse_UserMetaJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BookmarksResponse.UserMeta>() {
  private val options: JsonReader.Options = JsonReader.Options.of("userId", "playhead", "runtime",
      "occurredOn", "ccDefault", "ccMedia")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "userId")

  /**
   * A single primitive long adapter serves playhead, runtime, occurredOn and ccDefault, so
   * changing it changes how all four are read and written.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "playhead")

  /**
   * The boxed Long type gets Moshi's null-tolerant adapter, so a JSON null reads as null here,
   * unlike the four required fields.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.java, emptySet(),
      "ccMedia")

  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("BookmarksResponse.UserMeta").append(')') }

  public override fun fromJson(reader: JsonReader): BookmarksResponse.UserMeta {
    var userId: String? = null
    var playhead: Long? = null
    var runtime: Long? = null
    var occurredOn: Long? = null
    var ccDefault: Long? = null
    var ccMedia: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId",
            reader)
        1 -> playhead = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("playhead",
            "playhead", reader)
        2 -> runtime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("runtime",
            "runtime", reader)
        3 -> occurredOn = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("occurredOn",
            "occurredOn", reader)
        4 -> ccDefault = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ccDefault",
            "ccDefault", reader)
        // ccMedia has no null check, so an explicit null and a missing key both leave it null, and
        // that null passes straight to the constructor.
        5 -> ccMedia = nullableLongAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"userId":"u","playhead":5,"runtime":10,"occurredOn":1,"ccDefault":0} yields
    // ccMedia = null, but dropping "runtime" throws missingProperty for runtime.
    return BookmarksResponse.UserMeta(
        userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
        playhead = playhead ?: throw Util.missingProperty("playhead", "playhead", reader),
        runtime = runtime ?: throw Util.missingProperty("runtime", "runtime", reader),
        occurredOn = occurredOn ?: throw Util.missingProperty("occurredOn", "occurredOn", reader),
        ccDefault = ccDefault ?: throw Util.missingProperty("ccDefault", "ccDefault", reader),
        ccMedia = ccMedia
    )
  }

  public override fun toJson(writer: JsonWriter, value_: BookmarksResponse.UserMeta?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("userId")
    stringAdapter.toJson(writer, value_.userId)
    writer.name("playhead")
    longAdapter.toJson(writer, value_.playhead)
    writer.name("runtime")
    longAdapter.toJson(writer, value_.runtime)
    writer.name("occurredOn")
    longAdapter.toJson(writer, value_.occurredOn)
    writer.name("ccDefault")
    longAdapter.toJson(writer, value_.ccDefault)
    writer.name("ccMedia")
    // A null ccMedia is written as JSON null, and under the writer's default serializeNulls
    // setting Moshi then leaves the ccMedia key out entirely.
    nullableLongAdapter.toJson(writer, value_.ccMedia)
    writer.endObject()
  }
}
