/*
 * Converts AdPodRequestedEvent to and from a JSON object whose only recognized key is
 * adPodPlacement, passing that value to the AdPodPlacement adapter obtained from Moshi. fromJson
 * skips any other key and throws if adPodPlacement is null or absent. toJson writes that one key
 * and throws NullPointerException on a null event.
 */
package com.jalvivik.androidmediaplugin.qoe.ads.events

import com.jalvivik.androidmediaplugin.qoe.ads.data.AdPodPlacement
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AdPodRequestedEventJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AdPodRequestedEvent>() {
    private val options: JsonReader.Options = JsonReader.Options.of("adPodPlacement")

    private val adPodPlacementAdapter: JsonAdapter<AdPodPlacement> =
        moshi.adapter(AdPodPlacement::class.java, emptySet(), "adPodPlacement")

    override fun fromJson(reader: JsonReader): AdPodRequestedEvent {
        var adPodPlacement: AdPodPlacement? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> adPodPlacement =
                    adPodPlacementAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adPodPlacement", "adPodPlacement", reader)
                -1 -> {
                    // Names left unread after selectName returns -1 are skipped together with
                    // their values, so {"x":1,"adPodPlacement":{...}} still decodes.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absence is checked only after endObject, so the whole object has been consumed before
        // missingProperty reports it.
        return AdPodRequestedEvent(adPodPlacement ?: throw Util.missingProperty("adPodPlacement", "adPodPlacement", reader))
    }

    override fun toJson(writer: JsonWriter, value_: AdPodRequestedEvent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("adPodPlacement")
        adPodPlacementAdapter.toJson(writer, value_.adPodPlacement)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) { append("GeneratedJsonAdapter(AdPodRequestedEvent)") }
}
