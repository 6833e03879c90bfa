/*
 * Converts AdPodFetchedEvent to and from a JSON object with the keys adPodPlacement, adPodData and
 * serverRequest. Each value is handed to the adapter that Moshi supplies for its type. Reading
 * walks the object's names once, keeps each recognized value in a local, and skips unknown names
 * along with their values. It then builds the event only if all three keys were seen. Writing
 * emits the three keys in a fixed order and rejects a null event, so callers that need null output
 * must wrap the adapter with nullSafe().
 */
package com.jalvivik.androidmediaplugin.qoe.ads.events

import com.jalvivik.androidmediaplugin.qoe.ads.data.AdPodData
import com.jalvivik.androidmediaplugin.qoe.ads.data.AdPodPlacement
import com.jalvivik.androidmediaplugin.qoe.ads.data.AdServerRequest
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AdPodFetchedEventJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AdPodFetchedEvent>() {
    /**
     * The position of each string sets its branch number in fromJson: 0 is adPodPlacement, 1 is
     * adPodData and 2 is serverRequest, so reordering the strings without changing the when breaks
     * the mapping.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("adPodPlacement", "adPodData", "serverRequest")

    private val adPodPlacementAdapter: JsonAdapter<AdPodPlacement> =
        moshi.adapter(AdPodPlacement::class.java, emptySet(), "adPodPlacement")

    private val adPodDataAdapter: JsonAdapter<AdPodData> =
        moshi.adapter(AdPodData::class.java, emptySet(), "adPodData")

    private val adServerRequestAdapter: JsonAdapter<AdServerRequest> =
        moshi.adapter(AdServerRequest::class.java, emptySet(), "serverRequest")

    override fun fromJson(reader: JsonReader): AdPodFetchedEvent {
        var adPodPlacement: AdPodPlacement? = null
        var adPodData: AdPodData? = null
        var adServerRequest: AdServerRequest? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present but holds JSON null fails here with unexpectedNull instead
                // of reaching the missing-property check, and a repeated key overwrites the
                // earlier value.
                0 -> adPodPlacement = adPodPlacementAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adPodPlacement", "adPodPlacement", reader)
                1 -> adPodData = adPodDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adPodData", "adPodData", reader)
                2 -> adServerRequest = adServerRequestAdapter.fromJson(reader) ?: throw Util.unexpectedNull("serverRequest", "serverRequest", reader)
                -1 -> {
                    // When selectName returns -1 it has not consumed the name, so both the name
                    // and its value must be skipped to keep the reader lined up on the next pair.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AdPodFetchedEvent(
            adPodPlacement = adPodPlacement ?: throw Util.missingProperty("adPodPlacement", "adPodPlacement", reader),
            adPodData = adPodData ?: throw Util.missingProperty("adPodData", "adPodData", reader),
            serverRequest = adServerRequest ?: throw Util.missingProperty("serverRequest", "serverRequest", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AdPodFetchedEvent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("adPodPlacement")
        adPodPlacementAdapter.toJson(writer, value_.adPodPlacement)
        writer.name("adPodData")
        adPodDataAdapter.toJson(writer, value_.adPodData)
        writer.name("serverRequest")
        adServerRequestAdapter.toJson(writer, value_.serverRequest)
        writer.endObject()
    }

    override fun toString(): String = buildString(39) { append("GeneratedJsonAdapter(AdPodFetchedEvent)") }
}
