/*
 * Reads and writes PlaybackSessionTransferredEventData as a JSON object whose only key,
 * playbackSessionId, is optional; any other key is skipped on input.
 */
package com.jalnovo.sdk.media

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.collections.emptySet

class PlaybackSessionTransferredEventDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<PlaybackSessionTransferredEventData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("playbackSessionId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "playbackSessionId")

  /**
   * Capacity 57 matches the built text: 21 + 35 + 1 characters.
   */
  override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("PlaybackSessionTransferredEventData")
      append(')') }

  override fun fromJson(reader: JsonReader): PlaybackSessionTransferredEventData {
    var playbackSessionId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // No missing-property check follows, so an empty object {} yields an instance with a null
        // id.
        0 -> playbackSessionId = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PlaybackSessionTransferredEventData(
        playbackSessionId = playbackSessionId
    )
  }

  /**
   * The name playbackSessionId is always written, and the field value goes to the string adapter
   * even when it is null.
   */
  override fun toJson(writer: JsonWriter, value_: PlaybackSessionTransferredEventData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("playbackSessionId")
    nullableStringAdapter.toJson(writer, value_.playbackSessionId)
    writer.endObject()
  }
}
