/*
 * Converts PlaybackReattemptEventData to and from a JSON object with playbackSessionId and
 * payload, using Moshi. Both delegate adapters are built once from the given Moshi and shared by
 * fromJson and toJson. fromJson accepts the fields in any order and skips unknown ones. toJson
 * always writes both names, including a null playbackSessionId.
 */
package com.jalnovo.sdk.media

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress(
    "RedundantVisibilityModifier",
    "RedundantNullableReturnType",
    "USELESS_CAST",
)
public class PlaybackReattemptEventDataJsonAdapter(moshi: Moshi) : JsonAdapter<PlaybackReattemptEventData>() {
  /**
   * selectName returns a name's index in this list, so the branches 0 and 1 in fromJson depend on
   * this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("playbackSessionId", "payload")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "playbackSessionId")

  private val mapOfStringNullableAnyAdapter: JsonAdapter<Map<String, Any?>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java), emptySet(),
      "payload")

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("PlaybackReattemptEventData").append(')')
    }

  override fun fromJson(reader: JsonReader): PlaybackReattemptEventData? {
    var playbackSessionId: String? = null
    var payload: Map<String, Any?>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> playbackSessionId = nullableStringAdapter.fromJson(reader)
        // An explicit JSON null payload fails here, while an absent payload is caught later when
        // the result is built.
        1 -> payload = mapOfStringNullableAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("payload", "payload",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing playbackSessionId simply stays null, but a missing payload throws, so payload is
    // never null in the result.
    return PlaybackReattemptEventData(
        playbackSessionId = playbackSessionId,
        payload = payload ?: throw Util.missingProperty("payload", "payload", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PlaybackReattemptEventData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("playbackSessionId")
    nullableStringAdapter.toJson(writer, value_.playbackSessionId)
    writer.name("payload")
    mapOfStringNullableAnyAdapter.toJson(writer, value_.payload)
    writer.endObject()
  }
}
