/*
 * Converts MediaPayloadV5 to and from JSON objects with Moshi, using one delegate adapter per key
 * and skipping unknown keys. fromJson clears one mask bit per key it reads, then calls either the
 * normal constructor, when all four keys were present, or a cached, reflected default-argument
 * constructor that fills in the absent ones. toJson always writes all four keys in a fixed order.
 */
package com.jalnovo.sdk.internal.media

import com.jalnovo.sdk.MediaThumbnailLinks
import com.jalnovo.sdk.media.MediaPlayhead
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class MediaPayloadV5JsonAdapter(moshi: Moshi) : JsonAdapter<MediaPayloadV5>() {
  public override fun toString(): String = buildString {
      append("GeneratedJsonAdapter(").append("MediaPayloadV5").append(')')
  }

  /**
   * Index order here matches the selectName branches and the mask bits 0x1 to 0x8 below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("stream", "tracking", "playhead", "thumbnails")

  private val mediaPayloadStreamV5Adapter: JsonAdapter<MediaPayloadStreamV5> =
      moshi.adapter(MediaPayloadStreamV5::class.java, emptySet(), "stream")

  /**
   * Tracking is read as a map of maps whose inner values have no fixed type.
   * MediaPayloadV5.toMediaPayload later looks for a String in it.
   */
  private val mapOfStringMapOfStringAnyAdapter: JsonAdapter<Map<String, Map<String, Any>>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Types.newParameterizedType(Map::class.java, String::class.java,
      Any::class.java)), emptySet(), "tracking")

  private val mediaPlayheadAdapter: JsonAdapter<MediaPlayhead> =
      moshi.adapter(MediaPlayhead::class.java, emptySet(), "playhead")

  private val nullableMediaThumbnailLinksAdapter: JsonAdapter<MediaThumbnailLinks?> =
      moshi.adapter(MediaThumbnailLinks::class.java, emptySet(), "thumbnails")

  @Volatile
  private var constructorRef: Constructor<MediaPayloadV5>? = null

  public override fun fromJson(reader: JsonReader): MediaPayloadV5 {
    var stream: MediaPayloadStreamV5? = null
    var tracking: Map<String, Map<String, Any>>? = null
    var playhead: MediaPlayhead? = null
    var thumbnails: MediaThumbnailLinks? = null
    // Each cleared bit marks a property read from JSON; the rest take their constructor defaults.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for stream, tracking or playhead throws instead of taking the default,
          // while thumbnails accepts null.
          stream = mediaPayloadStreamV5Adapter.fromJson(reader) ?: throw
              Util.unexpectedNull("stream", "stream", reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          tracking = mapOfStringMapOfStringAnyAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("tracking", "tracking", reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          playhead = mediaPlayheadAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("playhead", "playhead", reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          thumbnails = nullableMediaThumbnailLinksAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With all four keys read, -1 and not 0xF gives -16. The casts hold because each cleared bit
    // among the first three follows a non-null assignment.
    if (mask0 == -16) {
      return MediaPayloadV5(
          stream = stream as MediaPayloadStreamV5,
          tracking = tracking as Map<String, Map<String, Any>>,
          playhead = playhead as MediaPlayhead,
          thumbnails = thumbnails
      )
    }
    // If, for example, only "stream" was read, mask0 is -2, and the synthetic constructor uses
    // defaults for tracking, playhead and thumbnails. The parameter types must follow the data
    // class constructor order.
    val localConstructor: Constructor<MediaPayloadV5> = this.constructorRef
        ?: MediaPayloadV5::class.java.getDeclaredConstructor(MediaPayloadStreamV5::class.java,
        Map::class.java, MediaPlayhead::class.java, MediaThumbnailLinks::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
    // The trailing null fills the DefaultConstructorMarker parameter.
    return localConstructor.newInstance(stream, tracking, playhead, thumbnails, mask0, null)
  }

  public override fun toJson(writer: JsonWriter, value_: MediaPayloadV5?) {
    // Null values are rejected here, so callers that may pass null need nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("stream")
    mediaPayloadStreamV5Adapter.toJson(writer, value_.stream)
    writer.name("tracking")
    mapOfStringMapOfStringAnyAdapter.toJson(writer, value_.tracking)
    writer.name("playhead")
    mediaPlayheadAdapter.toJson(writer, value_.playhead)
    writer.name("thumbnails")
    nullableMediaThumbnailLinksAdapter.toJson(writer, value_.thumbnails)
    writer.endObject()
  }
}
