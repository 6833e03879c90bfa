/*
 * Converts PlaybackRenditions to and from a JSON object with audio and subtitles keys, handing
 * each list to an adapter obtained from the Moshi instance. fromJson reads the values into two
 * nullable locals and builds the object only after the whole JSON object is consumed. Both keys
 * are required on read. toJson writes both keys in the same order.
 */
package com.jalnovo.sdk.internal.media

import com.jalnovo.sdk.media.AudioRendition
import com.jalnovo.sdk.media.SubtitleRendition
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PlaybackRenditionsJsonAdapter(moshi: Moshi) : JsonAdapter<PlaybackRenditions>() {
    /**
     * The index of each name is the value selectName returns in fromJson, so 0 is audio and 1 is
     * subtitles.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("audio",
            "subtitles")

    private val listOfAudioRenditionAdapter: JsonAdapter<List<AudioRendition>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            AudioRendition::class.java), emptySet(), "audio")

    private val listOfSubtitleRenditionAdapter: JsonAdapter<List<SubtitleRendition>> = moshi.adapter(Types.newParameterizedType(List::class.java, SubtitleRendition::class.java),
            emptySet(), "subtitles")

    override fun toString(): String {
        // 40 is the exact length of GeneratedJsonAdapter(PlaybackRenditions).
        return buildString(40) { append("GeneratedJsonAdapter(").append("PlaybackRenditions").append(')') }
    }

    public override fun fromJson(reader: JsonReader): PlaybackRenditions {
        reader.beginObject()
        var mutable_audio: List<AudioRendition>? = null
        var mutable_subtitles: List<SubtitleRendition>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws through Util.unexpectedNull, and a repeated key replaces the
                // earlier list.
                0 -> mutable_audio = listOfAudioRenditionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("audio", "audio", reader)
                1 -> mutable_subtitles = listOfSubtitleRenditionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subtitles",
                        "subtitles", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appears leaves its local null. For example, {"audio": []} gets past
        // audio and then throws through Util.missingProperty for subtitles, after endObject has
        // run.
        return PlaybackRenditions(
                audio = mutable_audio ?: throw Util.missingProperty("audio", "audio", reader),
                subtitles = mutable_subtitles ?: throw Util.missingProperty("subtitles", "subtitles", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: PlaybackRenditions?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both lists are written even when empty, so output from here always carries both keys
        // that fromJson requires.
        writer.beginObject()
        writer.name("audio")
        listOfAudioRenditionAdapter.toJson(writer, value_.audio)
        writer.name("subtitles")
        listOfSubtitleRenditionAdapter.toJson(writer, value_.subtitles)
        writer.endObject()
    }
}
