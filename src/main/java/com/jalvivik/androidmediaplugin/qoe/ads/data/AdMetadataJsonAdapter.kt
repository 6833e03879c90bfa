/*
 * Converts an AdMetadata to and from a JSON object through Moshi, handing each of its four
 * properties to an adapter that is looked up once from the supplied Moshi instance. Reading
 * gathers the values into nullable locals while it scans the object's keys in any order. It builds
 * AdMetadata only after the object closes, so every property is required. Writing emits the four
 * keys in a fixed order through the same adapters.
 */
package com.jalvivik.androidmediaplugin.qoe.ads.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AdMetadataJsonAdapter(moshi: Moshi) : JsonAdapter<AdMetadata>() {
  /**
   * The key positions here are the values that selectName returns, so this order must match
   * branches 0 to 3 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("adPodPlacement",
      "adPodData", "adSlotData", "adPlayheadPosition")

  private val adPodPlacementAdapter: JsonAdapter<AdPodPlacement> =
      moshi.adapter(AdPodPlacement::class.java, emptySet(), "adPodPlacement")

  private val adPodDataAdapter: JsonAdapter<AdPodData> = moshi.adapter(AdPodData::class.java,
      emptySet(), "adPodData")

  private val adSlotDataAdapter: JsonAdapter<AdSlotData> = moshi.adapter(AdSlotData::class.java,
      emptySet(), "adSlotData")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "adPlayheadPosition")

  override fun toString(): String = buildString(32) {
    append("GeneratedJsonAdapter(").append("AdMetadata").append(')')
  }

  /**
   * A key seen twice keeps its last value. An explicit JSON null for any key throws at once, while
   * an absent key throws only after endObject, when the constructor arguments are checked.
   */
  override fun fromJson(reader: JsonReader): AdMetadata {
    reader.beginObject()
    var adPodPlacement: AdPodPlacement? = null
    var adPodData: AdPodData? = null
    var adSlotData: AdSlotData? = null
    var adPlayheadPosition: Int? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> adPodPlacement = adPodPlacementAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("adPodPlacement",
            "adPodPlacement", reader)
        1 -> adPodData = adPodDataAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("adPodData",
            "adPodData", reader)
        2 -> adSlotData = adSlotDataAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("adSlotData",
            "adSlotData", reader)
        3 -> adPlayheadPosition = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("adPlayheadPosition",
            "adPlayheadPosition", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // None of these properties has a default. For example, an object holding only adPodData and
    // adSlotData fails on adPodPlacement, the first missing property checked.
    return AdMetadata(
        adPodPlacement = adPodPlacement ?: throw
            Util.missingProperty("adPodPlacement",
            "adPodPlacement", reader),
        adPodData = adPodData ?: throw
            Util.missingProperty("adPodData",
            "adPodData", reader),
        adSlotData = adSlotData ?: throw
            Util.missingProperty("adSlotData",
            "adSlotData", reader),
        adPlayheadPosition = adPlayheadPosition ?: throw
            Util.missingProperty("adPlayheadPosition",
            "adPlayheadPosition", reader)
    )
  }

  /**
   * Null is refused here instead of being written out as a JSON null value.
   */
  override fun toJson(writer: JsonWriter, value_: AdMetadata?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("adPodPlacement")
    adPodPlacementAdapter.toJson(writer, value_.adPodPlacement)
    writer.name("adPodData")
    adPodDataAdapter.toJson(writer, value_.adPodData)
    writer.name("adSlotData")
    adSlotDataAdapter.toJson(writer, value_.adSlotData)
    writer.name("adPlayheadPosition")
    intAdapter.toJson(writer, value_.adPlayheadPosition)
    writer.endObject()
  }
}
