/*
 * Converts edge socket envelopes to and from JSON with Moshi, handing the payload to an adapter
 * looked up for the envelope's single type argument. Reading keeps the five required fields in
 * local variables and the six optional ones in a working envelope, so constructor defaults survive
 * for keys that are missing, and the result is built only after the object ends. Writing emits all
 * eleven keys in one fixed order, payload first. The per-field adapters are resolved once at
 * construction, so each adapter instance serves one type argument.
 */
package com.jalnovo.sdk.sockets

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type
import java.util.UUID
import org.joda.time.DateTime

/**
 * The adapter Moshi's code generation makes for [EdgeEnvelope] (this build runs none): [data]
 * is read and written with the adapter of the envelope's type argument. A field absent from the
 * JSON takes its constructor default.
 */
class EdgeEnvelopeJsonAdapter<T>(
    moshi: Moshi,
    types: Array<Type>,
) : JsonAdapter<EdgeEnvelope<T>>() {
    init {
        // EdgeEnvelope has exactly one type parameter, so exactly one Type must be passed;
        // types[0] becomes the payload adapter below.
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
        }
    }

    /**
     * The index selectName returns follows this order and must match the branches in fromJson; for
     * example "subject" gives 5 and "specversion" gives 10.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "id", "type", "schemaurl", "source",
        "subject", "sessionId", "time", "datacontentype", "datacontentencoding", "specversion")

    private val tAdapter: JsonAdapter<T> = moshi.adapter(types[0], emptySet(), "data")

    private val uUIDAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java, emptySet(), "id")

    /**
     * Shared by type, schemaurl, source and specversion; the null checks at each call site, not
     * the adapter, keep these fields non-null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    /**
     * Shared by subject, sessionId, datacontentype and datacontentencoding; a JSON null is kept as
     * null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "subject")

    private val dateTimeAdapter: JsonAdapter<DateTime> = moshi.adapter(DateTime::class.java, emptySet(), "time")

    override fun toString(): String = "GeneratedJsonAdapter(EdgeEnvelope)"

    override fun fromJson(reader: JsonReader): EdgeEnvelope<T> {
        var data: T? = null
        var id: UUID? = null
        var type: String? = null
        var schemaurl: String? = null
        var source: String? = null
        // Holds the optional fields while reading. It starts with the constructor defaults, so an
        // absent key keeps its default, and its time is the moment reading began. Its required
        // fields are never copied into the result.
        var envelope = EdgeEnvelope<Any?>(null, UUID(0, 0), "", "", "")
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for data is rejected here, even when T itself is a
                // nullable type.
                0 -> data = tAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data", "data", reader)
                1 -> id = uUIDAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                2 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                3 -> schemaurl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("schemaurl", "schemaurl", reader)
                4 -> source = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("source", "source", reader)
                // subject is a var, so it is set in place; the other optional fields are val and
                // need a copy.
                5 -> envelope.subject = nullableStringAdapter.fromJson(reader)
                6 -> envelope = envelope.copy(sessionId = nullableStringAdapter.fromJson(reader))
                // A time or specversion that is present but null throws, while an absent one keeps
                // the default.
                7 -> envelope = envelope.copy(time = dateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time", "time", reader))
                8 -> envelope = envelope.copy(datacontentype = nullableStringAdapter.fromJson(reader))
                9 -> envelope = envelope.copy(datacontentencoding = nullableStringAdapter.fromJson(reader))
                10 -> envelope = envelope.copy(specversion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("specversion", "specversion", reader))
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required key that never appeared throws missingProperty; for example, JSON holding
        // only data and id fails on type.
        return EdgeEnvelope(
            data = data ?: throw Util.missingProperty("data", "data", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            schemaurl = schemaurl ?: throw Util.missingProperty("schemaurl", "schemaurl", reader),
            source = source ?: throw Util.missingProperty("source", "source", reader),
            subject = envelope.subject,
            sessionId = envelope.sessionId,
            time = envelope.time,
            datacontentype = envelope.datacontentype,
            datacontentencoding = envelope.datacontentencoding,
            specversion = envelope.specversion
        )
    }

    override fun toJson(writer: JsonWriter, value_: EdgeEnvelope<T>?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        tAdapter.toJson(writer, value_.data)
        writer.name("id")
        uUIDAdapter.toJson(writer, value_.id)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("schemaurl")
        stringAdapter.toJson(writer, value_.schemaurl)
        writer.name("source")
        stringAdapter.toJson(writer, value_.source)
        writer.name("subject")
        nullableStringAdapter.toJson(writer, value_.subject)
        writer.name("sessionId")
        nullableStringAdapter.toJson(writer, value_.sessionId)
        writer.name("time")
        dateTimeAdapter.toJson(writer, value_.time)
        writer.name("datacontentype")
        nullableStringAdapter.toJson(writer, value_.datacontentype)
        writer.name("datacontentencoding")
        nullableStringAdapter.toJson(writer, value_.datacontentencoding)
        writer.name("specversion")
        stringAdapter.toJson(writer, value_.specversion)
        writer.endObject()
    }
}
