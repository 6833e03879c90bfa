/*
 * Reads and writes PlaybackResumedEventData as a JSON object with playbackSessionId and cause,
 * using Moshi. fromJson records in a bit mask whether cause was present. If cause was absent, it
 * builds the object through Kotlin's default-argument constructor, which is looked up once by
 * reflection and cached, so the declared default cause applies.
 */
package com.jalnovo.sdk.media

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress(
    "RedundantVisibilityModifier",
    "RedundantNullableReturnType",
    "USELESS_CAST",
)
public class PlaybackResumedEventDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<PlaybackResumedEventData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("playbackSessionId", "cause")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "playbackSessionId")

  private val nullablePlaybackResumedCauseAdapter: JsonAdapter<PlaybackResumedCause?> =
      moshi.adapter(PlaybackResumedCause::class.java, emptySet(), "cause")

  /**
   * Volatile so that a constructor cached by one thread is visible to others; if two threads make
   * their first call at the same time, each only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<PlaybackResumedEventData>? = null

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("PlaybackResumedEventData").append(')')
    }

  override fun fromJson(reader: JsonReader): PlaybackResumedEventData? {
    var playbackSessionId: String? = null
    var cause: PlaybackResumedCause? = null
    // All bits set means every defaultable parameter is treated as omitted; bit 1 stands for
    // cause.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> playbackSessionId = nullableStringAdapter.fromJson(reader)
        1 -> {
          cause = nullablePlaybackResumedCauseAdapter.fromJson(reader)
          // Clearing bit 1 marks cause as supplied, so even an explicit JSON null is kept instead
          // of being replaced by the default.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffffd.toInt()) {
      return PlaybackResumedEventData(
          playbackSessionId = playbackSessionId,
          cause = cause
      )
    }
    // Reached only when cause was absent. The mask is passed with bit 1 still set, which tells the
    // generated constructor to substitute PlaybackResumedCause.user, and the trailing null fills
    // the marker parameter.
    val localConstructor: Constructor<PlaybackResumedEventData> = this.constructorRef ?:
        PlaybackResumedEventData::class.java.getDeclaredConstructor(String::class.java,
        PlaybackResumedCause::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
        }
    return localConstructor.newInstance(
        playbackSessionId,
        cause,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: PlaybackResumedEventData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("playbackSessionId")
    nullableStringAdapter.toJson(writer, value_.playbackSessionId)
    writer.name("cause")
    nullablePlaybackResumedCauseAdapter.toJson(writer, value_.cause)
    writer.endObject()
  }
}
