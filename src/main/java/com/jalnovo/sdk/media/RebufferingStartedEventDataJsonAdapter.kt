/*
 * Reads and writes RebufferingStartedEventData as a JSON object holding only playbackSessionId,
 * using a nullable String adapter obtained from the given Moshi. Unknown keys are ignored on
 * reading, and the id stays null if the key is missing.
 */
package com.jalnovo.sdk.media

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * ```
 * data class RebufferingStartedEventData(
 *         override val playbackSessionId: String?) : BaseQosClientData
 * ```
 *
 * @see [RebufferingStartedEventData]
 */
public class RebufferingStartedEventDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<RebufferingStartedEventData>() {

  private val options: JsonReader.Options = JsonReader.Options.of("playbackSessionId")

  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter").append('(').append("RebufferingStartedEventData").append(')')
      }

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "playbackSessionId")

  public override fun fromJson(reader: JsonReader): RebufferingStartedEventData? {
    var playbackSessionId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // An index of 0 maps to playbackSessionId through options; -1 marks a key not in options,
      // whose name and value are both consumed so the loop continues at the next key.
      when (reader.selectName(options)) {
        0 -> playbackSessionId = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RebufferingStartedEventData(
        playbackSessionId = playbackSessionId
    )
  }

  public override fun toJson(writer: JsonWriter, value_: RebufferingStartedEventData?) {
    // Writing a null top-level value throws.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("playbackSessionId")
    nullableStringAdapter.toJson(writer, value_.playbackSessionId)
    writer.endObject()
  }
}
