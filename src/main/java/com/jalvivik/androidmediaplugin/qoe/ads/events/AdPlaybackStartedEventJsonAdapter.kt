/*
 * Converts AdPlaybackStartedEvent to and from JSON with Moshi. The constructor asks the given
 * Moshi instance once for a delegate adapter per field type, and each parse or write reuses them.
 * fromJson walks the object's keys, maps each to an index through a fixed option table, hands the
 * value to the matching delegate, and builds the event only after the object is closed. toJson
 * writes the six fields through the same delegates. Each of the six fields is required and
 * non-null in both directions.
 */
package com.jalvivik.androidmediaplugin.qoe.ads.events

import com.jalvivik.androidmediaplugin.qoe.ads.data.AdAudioData
import com.jalvivik.androidmediaplugin.qoe.ads.data.AdPodData
import com.jalvivik.androidmediaplugin.qoe.ads.data.AdPodPlacement
import com.jalvivik.androidmediaplugin.qoe.ads.data.AdSlotData
import com.jalvivik.androidmediaplugin.qoe.ads.data.AdSubtitleData
import com.jalvivik.androidmediaplugin.qoe.ads.data.AdVideoData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class AdPlaybackStartedEventJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AdPlaybackStartedEvent>() {

    /**
     * The order of these names sets the indexes selectName returns in fromJson; "adVideoData" is
     * index 3, so reordering this list means renumbering the when branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "adPodPlacement", "adPodData", "adSlotData", "adVideoData", "adAudioData", "adSubtitleData"
    )

    /**
     * The empty set means no qualifier annotations; the trailing string is the property name Moshi
     * uses when reporting errors from this delegate.
     */
    private val adPodPlacementAdapter: JsonAdapter<AdPodPlacement> = moshi.adapter(
        AdPodPlacement::class.java, emptySet(), "adPodPlacement"
    )
    private val adPodDataAdapter: JsonAdapter<AdPodData> = moshi.adapter(
        AdPodData::class.java, emptySet(), "adPodData"
    )
    private val adSlotDataAdapter: JsonAdapter<AdSlotData> = moshi.adapter(
        AdSlotData::class.java, emptySet(), "adSlotData"
    )
    private val adVideoDataAdapter: JsonAdapter<AdVideoData> = moshi.adapter(
        AdVideoData::class.java, emptySet(), "adVideoData"
    )
    private val adAudioDataAdapter: JsonAdapter<AdAudioData> = moshi.adapter(
        AdAudioData::class.java, emptySet(), "adAudioData"
    )
    private val adSubtitleDataAdapter: JsonAdapter<AdSubtitleData> = moshi.adapter(
        AdSubtitleData::class.java, emptySet(), "adSubtitleData"
    )

    override fun toString(): String =
        "GeneratedJsonAdapter(AdPlaybackStartedEvent)".toString()

    /**
     * Each local stays null until its key is read, which is how a missing key is detected later; a
     * key repeated in the input overwrites the earlier value, so the last occurrence wins.
     */
    override fun fromJson(reader: JsonReader): AdPlaybackStartedEvent {
        reader.beginObject()
        var adPodPlacement: AdPodPlacement? = null
        var adPodData: AdPodData? = null
        var adSlotData: AdSlotData? = null
        var adVideoData: AdVideoData? = null
        var adAudioData: AdAudioData? = null
        var adSubtitleData: AdSubtitleData? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key present with a JSON null value fails at once with unexpectedNull instead
                // of being treated as absent.
                0 -> adPodPlacement = adPodPlacementAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "adPodPlacement", "adPodPlacement", reader
                    )
                1 -> adPodData = adPodDataAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "adPodData", "adPodData", reader
                    )
                2 -> adSlotData = adSlotDataAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "adSlotData", "adSlotData", reader
                    )
                3 -> adVideoData = adVideoDataAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("adVideoData", "adVideoData", reader)
                4 -> adAudioData = adAudioDataAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("adAudioData", "adAudioData", reader)
                5 -> adSubtitleData = adSubtitleDataAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "adSubtitleData", "adSubtitleData", reader
                    )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, nested objects and arrays included, so
                    // an extra key such as "trackingId": {"a": 1} is ignored and the loop
                    // continues at the next key.
                    reader.skipValue()
                }
            }
        }
        // Closing the object before construction leaves the reader positioned after this object
        // even though the build may still throw.
        reader.endObject()
        // Absence is checked only after the whole object has been read, so input lacking
        // "adSlotData" throws missingProperty for that field with the reader's path at the
        // object's end.
        return AdPlaybackStartedEvent(
            adPodPlacement = adPodPlacement ?: throw Util.missingProperty(
                "adPodPlacement", "adPodPlacement", reader
            ),
            adPodData = adPodData ?: throw Util.missingProperty("adPodData", "adPodData", reader),
            adSlotData = adSlotData ?: throw Util.missingProperty("adSlotData", "adSlotData", reader),
            adVideoData = adVideoData ?: throw Util.missingProperty(
                "adVideoData",
                "adVideoData",
                reader
            ),
            adAudioData = adAudioData ?: throw Util.missingProperty(
                "adAudioData",
                "adAudioData",
                reader
            ),
            adSubtitleData = adSubtitleData ?: throw Util.missingProperty(
                "adSubtitleData",
                "adSubtitleData",
                reader
            )
        )
    }

    /**
     * The parameter is nullable to match JsonAdapter, but null is rejected here; callers that need
     * a JSON null wrap the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: AdPlaybackStartedEvent?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Keys are written in the same order as the option table, and the output always holds all
        // six keys.
        writer.beginObject()
        writer.name("adPodPlacement")
        adPodPlacementAdapter.toJson(writer, value_.adPodPlacement)
        writer.name("adPodData")
        adPodDataAdapter.toJson(writer, value_.adPodData)
        writer.name("adSlotData")
        adSlotDataAdapter.toJson(writer, value_.adSlotData)
        writer.name("adVideoData")
        adVideoDataAdapter.toJson(writer, value_.adVideoData)
        writer.name("adAudioData")
        adAudioDataAdapter.toJson(writer, value_.adAudioData)
        writer.name("adSubtitleData")
        adSubtitleDataAdapter.toJson(writer, value_.adSubtitleData)
        writer.endObject()
    }
}
