/*
 * Converts MediaSegmentFetchedEventData to and from a JSON object. Delegate adapters for each
 * field type are taken once from Moshi. fromJson collects values into locals and builds the object
 * only after the JSON object closes. toJson writes the three fields in a fixed order.
 */
package com.jalnovo.sdk.media

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MediaSegmentFetchedEventDataJsonAdapter(moshi: Moshi) :
        JsonAdapter<MediaSegmentFetchedEventData>() {
    /**
     * Key order fixes the indices selectName returns: playbackSessionId 0, offline 1,
     * serverRequest 2. Reordering the keys breaks the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("playbackSessionId", "offline",
            "serverRequest")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "playbackSessionId")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "offline")

    private val serverRequestAdapter: JsonAdapter<ServerRequest> =
            moshi.adapter(ServerRequest::class.java, emptySet(), "serverRequest")

    /**
     * A capacity of 50 matches the output exactly: 21 characters of prefix, 28 for the class name
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(50) {
            append("GeneratedJsonAdapter(").append("MediaSegmentFetchedEventData").append(')') }

    override fun fromJson(reader: JsonReader): MediaSegmentFetchedEventData {
        reader.beginObject()
        var playbackSessionId: String? = null
        // The value is boxed and starts as null, so a missing offline key can be told apart from
        // false.
        var offline: Boolean? = null
        var serverRequest: ServerRequest? = null
        while (reader.hasNext()) {
            // A repeated key is read again and overwrites the earlier value, so the last
            // occurrence wins.
            when (reader.selectName(options)) {
                // An explicit JSON null is accepted here and kept as null, unlike the other two
                // fields.
                0 -> playbackSessionId = nullableStringAdapter.fromJson(reader)
                1 -> offline = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("offline",
                        "offline", reader)
                2 -> serverRequest = serverRequestAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("serverRequest", "serverRequest", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required keys that never appeared raise missingProperty here; an explicit null for them
        // was already rejected as unexpectedNull during the loop.
        return MediaSegmentFetchedEventData(
                playbackSessionId = playbackSessionId,
                offline = offline ?: throw Util.missingProperty("offline", "offline", reader),
                serverRequest = serverRequest ?: throw Util.missingProperty("serverRequest",
                        "serverRequest", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: MediaSegmentFetchedEventData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // playbackSessionId is written even when null; whether that null reaches the output
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("playbackSessionId")
        nullableStringAdapter.toJson(writer, value_.playbackSessionId)
        writer.name("offline")
        booleanAdapter.toJson(writer, value_.offline)
        writer.name("serverRequest")
        serverRequestAdapter.toJson(writer, value_.serverRequest)
        writer.endObject()
    }
}
