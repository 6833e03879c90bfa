/*
 * Converts PlaybackStartedEventData to and from a JSON object with an optional string
 * playbackSessionId and a required boolean offline. fromJson holds offline as a nullable Boolean
 * while scanning, which tells an absent key apart from a false value. It then rejects an absent
 * key when building the result.
 */
package com.jalnovo.sdk.media

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

class PlaybackStartedEventDataJsonAdapter(moshi: Moshi) : JsonAdapter<PlaybackStartedEventData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("playbackSessionId", "offline")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "playbackSessionId")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "offline")

  /**
   * Capacity 46 matches the built text: 21 + 24 + 1 characters.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("PlaybackStartedEventData").append(')') }

  override fun fromJson(reader: JsonReader): PlaybackStartedEventData {
    var playbackSessionId: String? = null
    var offline: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> playbackSessionId = nullableStringAdapter.fromJson(reader)
        // A JSON null for offline throws at once; for example {"offline": null} fails here,
        // whereas {} fails only after endObject.
        1 -> offline = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("offline",
            "offline", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PlaybackStartedEventData(
        playbackSessionId = playbackSessionId,
        offline = offline ?: throw Util.missingProperty("offline", "offline", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PlaybackStartedEventData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Both keys are always written in this order, whatever order they were read in.
    writer.beginObject()
    writer.name("playbackSessionId")
    nullableStringAdapter.toJson(writer, value_.playbackSessionId)
    writer.name("offline")
    booleanAdapter.toJson(writer, value_.offline)
    writer.endObject()
  }
}
