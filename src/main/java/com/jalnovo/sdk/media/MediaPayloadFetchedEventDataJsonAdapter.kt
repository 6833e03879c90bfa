/*
 * Converts MediaPayloadFetchedEventData to and from a JSON object with two members,
 * playbackSessionId and payload. fromJson collects whichever of the two names it meets, in any
 * order, skips unknown names and then requires payload. toJson always writes both names. The
 * payload map goes through an adapter for Map<String, Any?>, so on reading its values come back as
 * plain JSON types rather than the objects that create put in.
 */
package com.jalnovo.sdk.media

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MediaPayloadFetchedEventDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MediaPayloadFetchedEventData>() {
    /**
     * The order here sets the indices selectName returns: 0 for playbackSessionId, 1 for payload
     * and -1 for any other name.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("playbackSessionId", "payload")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "playbackSessionId"
        )

    private val mapOfStringNullableAnyAdapter: JsonAdapter<Map<String, Any?>> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                Any::class.java
            ),
            emptySet(),
            "payload"
        )

    override fun fromJson(reader: JsonReader): MediaPayloadFetchedEventData {
        var playbackSessionId: String? = null
        var payload: Map<String, Any?>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> playbackSessionId = nullableStringAdapter.fromJson(reader)
                // An explicit JSON null for payload fails at once. A later duplicate of either
                // name overwrites the earlier value.
                1 -> payload =
                    mapOfStringNullableAnyAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "payload",
                            "payload",
                            reader
                        )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // playbackSessionId may be absent and then stays null, but an object without payload
        // throws missingProperty.
        return MediaPayloadFetchedEventData(
            playbackSessionId = playbackSessionId,
            payload = payload ?: throw Util.missingProperty(
                "payload",
                "payload",
                reader
            )
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: MediaPayloadFetchedEventData?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("playbackSessionId")
        // A null session id is handed to the nullable string adapter rather than leaving the name
        // out.
        nullableStringAdapter.toJson(
            writer,
            value_.playbackSessionId
        )

        writer.name("payload")
        mapOfStringNullableAnyAdapter.toJson(
            writer,
            value_.payload
        )

        writer.endObject()
    }

    override fun toString(): String {
        return buildString(50) {
            append("GeneratedJsonAdapter(").append("MediaPayloadFetchedEventData").append(")")
        }
    }
}
