/*
 * Reads and writes PlaybackSelectionTracking as a JSON object with one optional key,
 * playbackSessionId, and delegates the string value to an adapter taken from the Moshi instance.
 */
package com.jalnovo.sdk.media

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.collections.emptySet

class PlaybackSelectionTrackingJsonAdapter(moshi: Moshi) : JsonAdapter<PlaybackSelectionTracking>() {
  private val options: JsonReader.Options = JsonReader.Options.of("playbackSessionId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "playbackSessionId")

  /**
   * Capacity 47 matches the built text: 21 + 25 + 1 characters.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("PlaybackSelectionTracking").append(')') }

  override fun fromJson(reader: JsonReader): PlaybackSelectionTracking {
    var playbackSessionId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null and an absent key both leave the id null, so reading never fails for this
        // field; a repeated key keeps its last value.
        0 -> playbackSessionId = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PlaybackSelectionTracking(
        playbackSessionId = playbackSessionId
    )
  }

  /**
   * A null value throws here; only the field inside the value may be null.
   */
  override fun toJson(writer: JsonWriter, value_: PlaybackSelectionTracking?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("playbackSessionId")
    nullableStringAdapter.toJson(writer, value_.playbackSessionId)
    writer.endObject()
  }
}
