/*
 * Converts PlaybackSelectionProperties to and from a JSON object with Moshi. Each of the three
 * fields is handed to a delegate adapter obtained from the Moshi instance at construction.
 * fromJson collects values into local nullable variables while scanning names. It builds the
 * object only after the closing brace, so required fields are checked once the whole object has
 * been read. toJson writes the three names in a fixed order.
 */
package com.jalnovo.sdk.media

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

class PlaybackSelectionPropertiesJsonAdapter(moshi: Moshi) : JsonAdapter<PlaybackSelectionProperties>() {
  /**
   * Names are matched by position: selectName returns 0, 1 or 2 in this order, so reordering this
   * list changes which branch of fromJson handles each key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("attributes", "tracking",
      "adTracking")

  private val playbackSelectionAttributesAdapter: JsonAdapter<PlaybackSelectionAttributes> =
      moshi.adapter(PlaybackSelectionAttributes::class.java, emptySet(), "attributes")

  private val playbackSelectionTrackingAdapter: JsonAdapter<PlaybackSelectionTracking> =
      moshi.adapter(PlaybackSelectionTracking::class.java, emptySet(), "tracking")

  private val nullablePlaybackSelectionAdTrackingAdapter: JsonAdapter<PlaybackSelectionAdTracking?>
      = moshi.adapter(PlaybackSelectionAdTracking::class.java, emptySet(), "adTracking")

  /**
   * Capacity 49 is the exact length of the built text: 21 + 27 + 1 characters.
   */
  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("PlaybackSelectionProperties").append(')') }

  override fun fromJson(reader: JsonReader): PlaybackSelectionProperties {
    var attributes: PlaybackSelectionAttributes? = null
    var tracking: PlaybackSelectionTracking? = null
    var adTracking: PlaybackSelectionAdTracking? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key that appears twice keeps its last value. An explicit JSON null for a required
        // field fails here, while an absent key fails later, when the object is built.
        0 -> attributes = playbackSelectionAttributesAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("attributes", "attributes", reader)
        1 -> tracking = playbackSelectionTrackingAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("tracking", "tracking", reader)
        2 -> adTracking = nullablePlaybackSelectionAdTrackingAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // adTracking stays null whether its key is absent or given as null.
    return PlaybackSelectionProperties(
        attributes = attributes ?: throw Util.missingProperty("attributes", "attributes", reader),
        tracking = tracking ?: throw Util.missingProperty("tracking", "tracking", reader),
        adTracking = adTracking
    )
  }

  override fun toJson(writer: JsonWriter, value_: PlaybackSelectionProperties?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("attributes")
    playbackSelectionAttributesAdapter.toJson(writer, value_.attributes)
    writer.name("tracking")
    playbackSelectionTrackingAdapter.toJson(writer, value_.tracking)
    writer.name("adTracking")
    nullablePlaybackSelectionAdTrackingAdapter.toJson(writer, value_.adTracking)
    writer.endObject()
  }
}
