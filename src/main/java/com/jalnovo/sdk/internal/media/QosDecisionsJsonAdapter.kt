/*
 * Moshi adapter for QosDecisions that passes the clientDecisions and serverDecisions keys to
 * nested adapters for those types. Both properties are nullable and have no defaults. fromJson
 * therefore keeps whatever it read and leaves absent keys null, then builds the object directly,
 * with no presence mask or reflective constructor.
 */
package com.jalnovo.sdk.internal.media

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class QosDecisionsJsonAdapter(moshi: Moshi) : JsonAdapter<QosDecisions>() {
    private val options: JsonReader.Options = JsonReader.Options.of("clientDecisions", "serverDecisions")

    /**
     * Nullable adapter, so an explicit JSON null gives null rather than an error.
     */
    private val nullableClientDecisionsAdapter: JsonAdapter<ClientDecisions?> = moshi.adapter<ClientDecisions?>(
        ClientDecisions::class.java, emptySet(), "clientDecisions")

    private val nullableServerDecisionsAdapter: JsonAdapter<ServerDecisions?> = moshi.adapter<ServerDecisions?>(
        ServerDecisions::class.java,
        emptySet(), "serverDecisions")

    /**
     * Capacity 34 is the exact length of GeneratedJsonAdapter(QosDecisions).
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("QosDecisions").append(')') }

    override fun fromJson(reader: JsonReader): QosDecisions {
        var clientDecisions: ClientDecisions? = null
        var serverDecisions: ServerDecisions? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> clientDecisions = nullableClientDecisionsAdapter.fromJson(reader)
                1 -> serverDecisions = nullableServerDecisionsAdapter.fromJson(reader)
                -1 -> {
                    // Both the name and its whole value are skipped, so extra keys in the response
                    // don't break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return QosDecisions(
            clientDecisions,
            serverDecisions)
    }

    override fun toJson(writer: JsonWriter, value: QosDecisions?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both keys are always written, and null properties are handed to the nullable adapters.
        writer.beginObject()
        writer.name("clientDecisions")
        nullableClientDecisionsAdapter.toJson(writer, value.clientDecisions)
        writer.name("serverDecisions")
        nullableServerDecisionsAdapter.toJson(writer, value.serverDecisions)
        writer.endObject()
    }
}
