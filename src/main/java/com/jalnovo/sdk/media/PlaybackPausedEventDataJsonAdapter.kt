/*
 * Converts PlaybackPausedEventData to and from JSON while keeping the default for cause. fromJson
 * records in a bitmask whether cause was seen, and if it was, calls the plain constructor.
 * Otherwise it calls Kotlin's default-argument constructor through reflection so the declared
 * default applies, and caches that constructor in constructorRef.
 */
package com.jalnovo.sdk.media

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class PlaybackPausedEventDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PlaybackPausedEventData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("playbackSessionId", "cause")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "playbackSessionId")

  private val nullablePlaybackPausedCauseAdapter: JsonAdapter<PlaybackPausedCause?> =
      moshi.adapter(PlaybackPausedCause::class.java, emptySet(), "cause")

  /**
   * Volatile makes a constructor cached by one thread visible to others; a race only repeats the
   * lookup.
   */
  @Volatile
  private var constructorRef: Constructor<PlaybackPausedEventData>? = null

  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("PlaybackPausedEventData").append(')') }

  public override fun fromJson(reader: JsonReader): PlaybackPausedEventData? {
    var playbackSessionId: String? = null
    var cause: PlaybackPausedCause? = null
    // All bits set means nothing defaultable has been read yet; bit 1 stands for cause, the second
    // parameter.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // playbackSessionId
          playbackSessionId = nullableStringAdapter.fromJson(reader)
        }
        // "and -3" clears bit 1, turning -1 into -3; an explicit JSON null also clears it, so null
        // is kept instead of the default user.
        1 -> {
          // cause
          cause = nullablePlaybackPausedCauseAdapter.fromJson(reader)
          // Mark cause as present so its default value is not applied
          mask0 = mask0 and -3
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example {"playbackSessionId":"a"} leaves mask0 at -1, takes the else branch and yields
    // cause = user.
    return if (mask0 == -3) {
      PlaybackPausedEventData(
        playbackSessionId = playbackSessionId,
        cause = cause
      )
    } else {
      // The parameter list is the two fields, the Int mask and a marker slot, which is passed as
      // null below.
      val localConstructor: Constructor<PlaybackPausedEventData> = this.constructorRef ?:
          PlaybackPausedEventData::class.java.getDeclaredConstructor(String::class.java,
          PlaybackPausedCause::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
        playbackSessionId,
        cause,
        mask0,
        null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: PlaybackPausedEventData?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("playbackSessionId")
    nullableStringAdapter.toJson(writer, value_.playbackSessionId)
    writer.name("cause")
    nullablePlaybackPausedCauseAdapter.toJson(writer, value_.cause)
    writer.endObject()
  }
}
