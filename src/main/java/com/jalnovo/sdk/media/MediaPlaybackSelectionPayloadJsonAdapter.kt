/*
 * Converts MediaPlaybackSelectionPayload to and from a JSON object whose single member, playback,
 * is read and written by the adapter Moshi supplies for PlaybackSelectionProperties. Reading skips
 * any other names and requires playback. Writing emits only playback.
 */
package com.jalnovo.sdk.media

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MediaPlaybackSelectionPayloadJsonAdapter(moshi: Moshi) : JsonAdapter<MediaPlaybackSelectionPayload>() {
  private val options: JsonReader.Options = JsonReader.Options.of("playback")
  private val playbackSelectionPropertiesAdapter: JsonAdapter<PlaybackSelectionProperties> =
      moshi.adapter(PlaybackSelectionProperties::class.java, emptySet(), "playback")

  override fun fromJson(reader: JsonReader): MediaPlaybackSelectionPayload {
    var playback: PlaybackSelectionProperties? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for playback is rejected here, while an object lacking the name fails later
        // with missingProperty.
        0 -> playback =
            playbackSelectionPropertiesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("playback",
                "playback", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MediaPlaybackSelectionPayload(
        playback = playback ?: throw Util.missingProperty("playback", "playback", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: MediaPlaybackSelectionPayload?) {
    // Writing a null payload throws instead of emitting JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("playback")
    playbackSelectionPropertiesAdapter.toJson(writer, value_.playback)
    writer.endObject()
  }

  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("MediaPlaybackSelectionPayload")
      append(')')
  }
}
