/*
 * Converts AdPlaybackEndedEvent to and from JSON with Moshi, handing each of the eight properties
 * to its own adapter, which is resolved once when the class is built. fromJson reads the keys of
 * one object in any order into nullable locals, then checks the required ones and builds the
 * event. toJson always writes all eight names in one fixed order. The names list in options, the
 * when branches in fromJson and the write sequence in toJson must all stay aligned with the data
 * class's properties.
 */
package com.jalvivik.androidmediaplugin.qoe.ads.events

import com.jalvivik.androidmediaplugin.qoe.ads.data.AdAudioData
import com.jalvivik.androidmediaplugin.qoe.ads.data.AdErrorData
import com.jalvivik.androidmediaplugin.qoe.ads.data.AdPodData
import com.jalvivik.androidmediaplugin.qoe.ads.data.AdPodPlacement
import com.jalvivik.androidmediaplugin.qoe.ads.data.AdSlotData
import com.jalvivik.androidmediaplugin.qoe.ads.data.AdSubtitleData
import com.jalvivik.androidmediaplugin.qoe.ads.data.AdVideoData
import com.jalvivik.androidmediaplugin.qoe.ads.data.PlaybackExitedCause
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * The Moshi instance is used only in the field initializers below to look up the property
 * adapters, and it is not kept afterwards.
 */
class AdPlaybackEndedEventJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AdPlaybackEndedEvent>() {
    /**
     * selectName returns this list's index for a matching key, so this order must match the when
     * branches 0 to 7 in fromJson. Any other key gives -1.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "adPodPlacement", "adPodData", "adSlotData", "adVideoData", "adAudioData",
            "adSubtitleData", "cause", "adErrorData",
        )

    /**
     * No qualifier annotations are passed, and the property name is given so that Moshi's errors
     * can point to the failing field.
     */
    private val adPodPlacementAdapter: JsonAdapter<AdPodPlacement> =
        moshi.adapter(
            AdPodPlacement::class.java,
            emptySet(),
            "adPodPlacement",
        )

    private val adPodDataAdapter: JsonAdapter<AdPodData> =
        moshi.adapter(
            AdPodData::class.java,
            emptySet(),
            "adPodData",
        )

    private val adSlotDataAdapter: JsonAdapter<AdSlotData> =
        moshi.adapter(
            AdSlotData::class.java,
            emptySet(),
            "adSlotData",
        )

    /**
     * The value it returns is stored as it is, so a JSON null here is accepted and the property
     * becomes null.
     */
    private val nullableAdVideoDataAdapter: JsonAdapter<AdVideoData?> =
        moshi.adapter(
            AdVideoData::class.java,
            emptySet(),
            "adVideoData",
        )

    private val nullableAdAudioDataAdapter: JsonAdapter<AdAudioData?> =
        moshi.adapter(
            AdAudioData::class.java,
            emptySet(),
            "adAudioData",
        )

    private val nullableAdSubtitleDataAdapter: JsonAdapter<AdSubtitleData?> =
        moshi.adapter(
            AdSubtitleData::class.java,
            emptySet(),
            "adSubtitleData",
        )

    private val playbackExitedCauseAdapter: JsonAdapter<PlaybackExitedCause> =
        moshi.adapter<PlaybackExitedCause>(
            PlaybackExitedCause::class.java,
            emptySet(),
            "cause",
        )

    private val nullableAdErrorDataAdapter: JsonAdapter<AdErrorData?> =
        moshi.adapter(
            AdErrorData::class.java,
            emptySet(),
            "adErrorData",
        )

    /**
     * 42 is only a starting capacity for the builder, and the result is
     * "GeneratedJsonAdapter(AdPlaybackEndedEvent)".
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("AdPlaybackEndedEvent").append(')') 
    }

    /**
     * A null local means the key has not been seen yet. If a key appears twice, the later value
     * overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): AdPlaybackEndedEvent {
        var adPodPlacement: AdPodPlacement? = null
        var adPodData: AdPodData? = null
        var adSlotData: AdSlotData? = null
        var adVideoData: AdVideoData? = null
        var adAudioData: AdAudioData? = null
        var adSubtitleData: AdSubtitleData? = null
        var cause: PlaybackExitedCause? = null
        var adErrorData: AdErrorData? = null
        reader.beginObject() 
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a required property fails here with unexpectedNull, before the
                // rest of the object is read.
                0 ->
                    adPodPlacement =
                        adPodPlacementAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("adPodPlacement", "adPodPlacement", reader)
                1 ->
                    adPodData =
                        adPodDataAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("adPodData", "adPodData", reader)
                2 ->
                    adSlotData =
                        adSlotDataAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("adSlotData", "adSlotData", reader)
                // No null check is made here, because a missing or null value leaves the optional
                // property null.
                3 ->
                    adVideoData =
                        nullableAdVideoDataAdapter.fromJson(reader)

                4 ->
                    adAudioData =
                        nullableAdAudioDataAdapter.fromJson(reader)

                5 ->
                    adSubtitleData =
                        nullableAdSubtitleDataAdapter.fromJson(reader)

                6 ->
                    cause =
                        playbackExitedCauseAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("cause", "cause", reader)
                7 ->
                    adErrorData =
                        nullableAdErrorDataAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value are skipped, so unknown keys, even nested
                    // objects, are passed over without failing.
                    reader.skipValue()
                }
            }
        }
        // The whole object is consumed before the required-property checks, so any missingProperty
        // error is raised after the closing brace.
        reader.endObject()
        // A required key that never appeared fails here. For example, an object holding only
        // adPodPlacement, adPodData and adSlotData throws missingProperty for cause, while absent
        // optional keys simply become null.
        return AdPlaybackEndedEvent(
            adPodPlacement =
                adPodPlacement
                    ?: throw Util.missingProperty("adPodPlacement", "adPodPlacement", reader),
            adPodData =
                adPodData
                    ?: throw Util.missingProperty("adPodData", "adPodData", reader),
            adSlotData =
                adSlotData
                    ?: throw Util.missingProperty("adSlotData", "adSlotData", reader),
            adVideoData = adVideoData,
            adAudioData = adAudioData,
            adSubtitleData = adSubtitleData,
            cause =
                cause
                    ?: throw Util.missingProperty("cause", "cause", reader),
            adErrorData = adErrorData,
        )
    }

    override fun toJson(writer: JsonWriter, value_: AdPlaybackEndedEvent?) {
        // Only a non-null event is handled, and callers needing null output must use the nullSafe
        // wrapper.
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
        // Optional properties are written even when null, and their null values are passed on to
        // their adapters.
        writer.name("adVideoData") 
        nullableAdVideoDataAdapter.toJson(writer, value_.adVideoData) 
        writer.name("adAudioData") 
        nullableAdAudioDataAdapter.toJson(writer, value_.adAudioData) 
        writer.name("adSubtitleData") 
        nullableAdSubtitleDataAdapter.toJson(writer, value_.adSubtitleData) 
        writer.name("cause") 
        playbackExitedCauseAdapter.toJson(writer, value_.cause) 
        writer.name("adErrorData") 
        nullableAdErrorDataAdapter.toJson(writer, value_.adErrorData) 
        writer.endObject() 
    }
}
