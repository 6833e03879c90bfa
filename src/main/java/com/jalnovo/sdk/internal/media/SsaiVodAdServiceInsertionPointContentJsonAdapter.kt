/*
 * Converts SsaiVodAdServiceInsertionPointContent to and from a JSON object with seven keys, using
 * one adapter per property type obtained from Moshi at construction. id and duration share the Int
 * adapter. fromJson reads keys in any order, skips unknown ones and clears one mask bit per key
 * seen. It builds the object directly when all seven were present; otherwise it calls the cached
 * synthetic defaults constructor, which fills the missing properties from the data class defaults.
 * toJson writes every property back under the same key names.
 */
package com.jalnovo.sdk.internal.media

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Generated Moshi JSON adapter for [SsaiVodAdServiceInsertionPointContent].
 */
internal class SsaiVodAdServiceInsertionPointContentJsonAdapter(moshi: Moshi) :
        JsonAdapter<SsaiVodAdServiceInsertionPointContent>() {
    /**
     * The capacity 59 is the exact result length: 21 prefix characters, 37 for the class name and
     * the closing parenthesis.
     */
    public override fun toString(): String = buildString(59) {
        append("GeneratedJsonAdapter(").append("SsaiVodAdServiceInsertionPointContent").append(')')
    }

    /**
     * Indices returned by selectName follow this order, so it must stay aligned with branches 0 to
     * 6 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
            "adMediaId",
            "duration",
            "trackingEvents",
            "clickUrl",
            "type",
            "subtype")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "adMediaId")

    /**
     * Types.newParameterizedType makes Moshi resolve an adapter for a List of
     * InsertionPointContentTrackingEvent instead of a raw list.
     */
    private val nullableListOfInsertionPointContentTrackingEventAdapter:
            JsonAdapter<List<InsertionPointContentTrackingEvent>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            InsertionPointContentTrackingEvent::class.java), emptySet(), "trackingEvents")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "clickUrl")

    private val insertionPointContentTypeAdapter: JsonAdapter<InsertionPointContentType> =
            moshi.adapter(InsertionPointContentType::class.java, emptySet(), "type")

    private val nullableInsertionPointContentSubtypeAdapter:
            JsonAdapter<InsertionPointContentSubtype?> =
            moshi.adapter(InsertionPointContentSubtype::class.java, emptySet(), "subtype")

    @Volatile
    private var constructorRef: Constructor<SsaiVodAdServiceInsertionPointContent>? = null

    public override fun fromJson(reader: JsonReader): SsaiVodAdServiceInsertionPointContent {
        // These starting values are only placeholders; if a key is absent its bit stays set and
        // the defaults constructor ignores the passed argument.
        var id: Int? = 0
        var adMediaId: String? = null
        var duration: Int? = 0
        var trackingEvents: List<InsertionPointContentTrackingEvent>? = null
        var clickUrl: String? = null
        var type: InsertionPointContentType? = null
        var subtype: InsertionPointContentSubtype? = null
        // Bits: id 1, adMediaId 2, duration 4, trackingEvents 8, clickUrl 0x10, type 0x20, subtype
        // 0x40; a bit still set means that property takes its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                            reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    // A JSON null for id, adMediaId, duration or type throws, whereas a missing
                    // key falls back to the default.
                    adMediaId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adMediaId",
                            "adMediaId", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    duration = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration",
                            "duration", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    // An explicit null here is stored as null rather than replaced by the
                    // empty-list default, because the bit is still cleared.
                    trackingEvents =
                            nullableListOfInsertionPointContentTrackingEventAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    clickUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    type = insertionPointContentTypeAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("type", "type", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    subtype = nullableInsertionPointContentSubtypeAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"id":5,"adMediaId":"x"} leaves mask0 at 0xfffffffc, so the else branch gives
        // duration 0, an empty trackingEvents list, null clickUrl, type AD_SERVICE_CONTENT and
        // null subtype.
        if (mask0 == 0xffffff80.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return SsaiVodAdServiceInsertionPointContent(
                id = id!!,
                adMediaId = adMediaId as String,
                duration = duration!!,
                trackingEvents = trackingEvents,
                clickUrl = clickUrl,
                type = type as InsertionPointContentType,
                subtype = subtype
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<SsaiVodAdServiceInsertionPointContent> =
                    this.constructorRef ?:
                    SsaiVodAdServiceInsertionPointContent::class.java.getDeclaredConstructor(Int::class.java,
                    String::class.java, Int::class.java, List::class.java, String::class.java,
                    InsertionPointContentType::class.java, InsertionPointContentSubtype::class.java,
                    Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            return localConstructor.newInstance(id, adMediaId, duration, trackingEvents, clickUrl,
                    type, subtype, mask0, /* DefaultConstructorMarker */ null)
        }
    }

    /**
     * Each property is written through the adapter chosen for its declared type, so the nullable
     * ones go through the nullable adapters.
     */
    public override fun toJson(writer: JsonWriter, value_: SsaiVodAdServiceInsertionPointContent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("adMediaId")
        stringAdapter.toJson(writer, value_.adMediaId)
        writer.name("duration")
        intAdapter.toJson(writer, value_.duration)
        writer.name("trackingEvents")
        nullableListOfInsertionPointContentTrackingEventAdapter.toJson(writer, value_.trackingEvents)
        writer.name("clickUrl")
        nullableStringAdapter.toJson(writer, value_.clickUrl)
        writer.name("type")
        insertionPointContentTypeAdapter.toJson(writer, value_.type)
        writer.name("subtype")
        nullableInsertionPointContentSubtypeAdapter.toJson(writer, value_.subtype)
        writer.endObject()
    }

}
