/*
 * Converts PlaybackReadyEventData to and from a JSON object with "playbackSessionId" and "payload"
 * fields. It delegates each value to a Moshi adapter that is fetched once, when this adapter is
 * built. fromJson matches each name against a fixed options table, and toJson always writes both
 * fields in the same order.
 */
package com.jalnovo.sdk.media

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PlaybackReadyEventDataJsonAdapter(moshi: Moshi) : JsonAdapter<PlaybackReadyEventData>() {
  /**
   * selectName returns 0 or 1 by position in this list, so reordering these names would break the
   * when in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("playbackSessionId", "payload")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "playbackSessionId")

  private val mapOfStringNullableAnyAdapter: JsonAdapter<Map<String, Any?>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
      emptySet(), "payload")

  override fun toString(): String = "GeneratedJsonAdapter(PlaybackReadyEventData)"

  override fun fromJson(reader: JsonReader): PlaybackReadyEventData {
    // Stays null when the field is absent or is a JSON null.
    var playbackSessionId: String? = null
    var payload: Map<String, Any?>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> playbackSessionId = nullableStringAdapter.fromJson(reader)
        // A JSON null payload fails here, while a missing payload fails only after the object
        // ends.
        1 -> payload = mapOfStringNullableAnyAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("payload", "payload", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PlaybackReadyEventData(
        playbackSessionId = playbackSessionId,
        payload = payload ?: throw Util.missingProperty("payload", "payload", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PlaybackReadyEventData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("playbackSessionId")
    nullableStringAdapter.toJson(writer, value_.playbackSessionId)
    writer.name("payload")
    // The map is written whole, so its own "playbackSessionId" entry appears inside "payload"
    // beside the top-level field.
    mapOfStringNullableAnyAdapter.toJson(writer, value_.payload)
    writer.endObject()
  }
}
