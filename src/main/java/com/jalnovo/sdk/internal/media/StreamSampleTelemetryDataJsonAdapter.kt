/*
 * Reads and writes StreamSampleTelemetryData as a six-key JSON object with Moshi. fromJson matches
 * keys by their index in options, reads values through shared String and Long adapters, and
 * records in mask0 whether bitrate appeared. If bitrate appeared, it calls the constructor
 * directly; if not, a cached synthetic constructor supplies defaults. toJson writes the fields
 * back in key order.
 */
package com.jalnovo.sdk.internal.media

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class StreamSampleTelemetryDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<StreamSampleTelemetryData>() {
  public override fun toString(): String =
      buildString(47) {
        append("GeneratedJsonAdapter(").append("StreamSampleTelemetryData").append(')')
      }

  /**
   * The index of each key is what selectName returns and what the when branches in fromJson match,
   * so both orders must change together.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of(
          "playback_session_id",
          "interaction_id",
          "play_head",
          "bitrate",
          "timestamp",
          "event",
      )

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "playbackSessionId")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "interactionId")

  private val longAdapter: JsonAdapter<Long> =
      moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "playHead")

  private val nullableLongAdapter: JsonAdapter<Long?> =
      moshi.adapter(Long::class.javaObjectType, emptySet(), "bitrate")

  /**
   * Looked up lazily on the first read without bitrate; concurrent first reads may each look it up
   * before one is kept.
   */
  @Volatile
  private var constructorRef: Constructor<StreamSampleTelemetryData>? = null

  override fun fromJson(reader: JsonReader): StreamSampleTelemetryData {
    var mask0: Int
    var playbackSessionId: String? = null
    var interactionId: String? = null
    var playHead: Long? = null
    var bitrate: Long? = null
    var timestamp: Long? = null
    var event: String? = null
    reader.beginObject()
    // Only bit 3, for bitrate, is ever cleared, so after the loop mask0 is either -1 or
    // 0xfffffff7.
    mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A key present with a null value fails here as unexpectedNull; an absent key fails
          // later as missingProperty.
          playbackSessionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("playbackSessionId", "playback_session_id", reader)
        }
        1 -> {
          interactionId = nullableStringAdapter.fromJson(reader)
        }
        2 -> {
          playHead = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("playHead", "play_head", reader)
        }
        3 -> {
          bitrate = nullableLongAdapter.fromJson(reader)
          // Cleared even when the value is null, so an explicit null bitrate still counts as
          // supplied.
          mask0 = mask0 and (0xfffffff7.toInt())
        }
        4 -> {
          timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp", "timestamp", reader)
        }
        5 -> {
          event = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("event", "event", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: with bitrate present, -1 and 0xfffffff7 gives 0xfffffff7, so this branch runs; with
    // bitrate absent, mask0 stays -1 and the reflective branch runs.
    if (mask0 == 0xfffffff7.toInt()) {
      return StreamSampleTelemetryData(
          playbackSessionId = playbackSessionId ?: throw Util.missingProperty("playbackSessionId", "playback_session_id", reader),
          interactionId = interactionId,
          playHead = playHead ?: throw Util.missingProperty("playHead", "play_head", reader),
          bitrate = bitrate,
          timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
          event = event ?: throw Util.missingProperty("event", "event", reader),
      )
    } else {
      // Reflectively invoke constructor from the cache
      @Suppress("UNCHECKED_CAST")
      var localConstructor = constructorRef
      if (localConstructor == null) {
        // The parameter types include a Map between bitrate and timestamp that has no JSON key,
        // then the int mask and the marker; they must match the declared constructor, or the
        // lookup throws.
        localConstructor = StreamSampleTelemetryData::class.java
          .getDeclaredConstructor(String::class.java, String::class.java, Long::class.javaPrimitiveType, Long::class.javaObjectType, Map::class.java, Long::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { constructorRef = it }
      }
      // Null goes in the Map slot and mask0 is -1, so bitrate and the Map take their defaults
      // where the class declares them.
      val result = localConstructor.newInstance(playbackSessionId ?: throw Util.missingProperty("playbackSessionId", "playback_session_id", reader),
          interactionId,
          playHead ?: throw Util.missingProperty("playHead", "play_head", reader),
          bitrate,
          null,
          timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
          event ?: throw Util.missingProperty("event", "event", reader), mask0,
          null)
      return result
    }
  }

  override fun toJson(writer: JsonWriter, value_: StreamSampleTelemetryData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes all six keys in options order; the Map property is never written.
    writer.beginObject()
    writer.name("playback_session_id")
    stringAdapter.toJson(writer, value_.playbackSessionId)
    writer.name("interaction_id")
    nullableStringAdapter.toJson(writer, value_.interactionId)
    writer.name("play_head")
    longAdapter.toJson(writer, value_.playHead)
    writer.name("bitrate")
    nullableLongAdapter.toJson(writer, value_.bitrate)
    writer.name("timestamp")
    longAdapter.toJson(writer, value_.timestamp)
    writer.name("event")
    stringAdapter.toJson(writer, value_.event)
    writer.endObject()
  }
}
