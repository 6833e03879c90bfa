/*
 * Converts MultiVariantPlaylistFetchedEventData to and from JSON with Moshi, using one adapter per
 * field type, each taken from the Moshi instance at construction. Reading matches each key against
 * a fixed option table and collects values into nullable locals, then builds the data class.
 * Explicit nulls and missing keys are rejected for the three required fields. Writing emits all
 * four keys in a fixed order.
 */
package com.jalnovo.sdk.media

import com.jalnovo.sdk.internal.configuration.PlaylistType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MultiVariantPlaylistFetchedEventDataJsonAdapter(moshi: Moshi) :
        JsonAdapter<MultiVariantPlaylistFetchedEventData>() {
    /**
     * Index order must match the when branches in fromJson: 0 is playbackSessionId through 3 is
     * serverRequest.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "playbackSessionId", "offline", "liveType", "serverRequest")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "playbackSessionId")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "offline")
    private val playlistTypeAdapter: JsonAdapter<PlaylistType> = moshi.adapter(PlaylistType::class.java,
            emptySet(), "liveType")
    private val serverRequestAdapter: JsonAdapter<ServerRequest> = moshi.adapter(ServerRequest::class.java,
            emptySet(), "serverRequest")

    override fun toString(): String {
        // Capacity 58 is the exact length of the appended text, so the builder never grows.
        val stringBuilder: StringBuilder = StringBuilder(58)
        stringBuilder.append("GeneratedJsonAdapter(MultiVariantPlaylistFetchedEventData)")
        return stringBuilder.toString()
    }

    override fun fromJson(reader: JsonReader): MultiVariantPlaylistFetchedEventData {
        reader.beginObject()
        var playbackSessionId: String? = null
        // Boxed as nullable so a missing offline key can be told apart from false.
        var offline: Boolean? = null
        var liveType: PlaylistType? = null
        var serverRequest: ServerRequest? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys are dropped, name and value both, so extra fields do not fail
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                // Only playbackSessionId accepts JSON null; the other branches throw
                // unexpectedNull on an explicit null.
                0 -> playbackSessionId = nullableStringAdapter.fromJson(reader)
                1 -> offline = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("offline", "offline", reader)
                2 -> liveType = playlistTypeAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("liveType", "liveType", reader)
                3 -> serverRequest = serverRequestAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("serverRequest", "serverRequest", reader)
            }
        }
        reader.endObject()
        // A required key absent from the object throws missingProperty here; for example
        // {"offline":true} fails on liveType first, since arguments are evaluated in written
        // order.
        return MultiVariantPlaylistFetchedEventData(
                playbackSessionId = playbackSessionId,
                offline = offline ?: throw Util.missingProperty("offline", "offline", reader),
                liveType = liveType ?: throw Util.missingProperty("liveType", "liveType", reader),
                serverRequest = serverRequest ?: throw Util.missingProperty("serverRequest", "serverRequest", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: MultiVariantPlaylistFetchedEventData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("playbackSessionId")
        // A null session id goes through the nullable adapter, and whether its key appears then
        // depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.playbackSessionId)
        writer.name("offline")
        booleanAdapter.toJson(writer, value_.offline)
        writer.name("liveType")
        playlistTypeAdapter.toJson(writer, value_.liveType)
        writer.name("serverRequest")
        serverRequestAdapter.toJson(writer, value_.serverRequest)
        writer.endObject()
    }
}
