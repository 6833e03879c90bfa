/*
 * Converts SsaiVodAuxiliaryInsertionPointContent to and from a JSON object with the keys duration,
 * type and subtype, using one Moshi adapter per field. fromJson records in a bitmask which keys it
 * read. If every key was present, it calls the constructor directly. Otherwise it calls a defaults
 * constructor, found by reflection and cached in constructorRef. toJson always writes all three
 * keys in a fixed order.
 */
package com.jalnovo.sdk.internal.media

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class SsaiVodAuxiliaryInsertionPointContentJsonAdapter(moshi: Moshi) : JsonAdapter<SsaiVodAuxiliaryInsertionPointContent>() {
    /**
     * The key order fixes the indices that selectName returns, so branches 0, 1 and 2 in fromJson
     * must stay matched to duration, type and subtype.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("duration", "type", "subtype")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "duration")

    private val insertionPointContentTypeAdapter: JsonAdapter<InsertionPointContentType> =
            moshi.adapter(InsertionPointContentType::class.java, emptySet(), "type")

    private val nullableInsertionPointContentSubtypeAdapter:
            JsonAdapter<InsertionPointContentSubtype?> = moshi.adapter(InsertionPointContentSubtype::class.java, emptySet(),
            "subtype")

    /**
     * Volatile, so a constructor found by one thread is visible to the others; if two threads
     * race, each just looks it up again.
     */
    @Volatile
    private var constructorRef: Constructor<SsaiVodAuxiliaryInsertionPointContent>? = null

    override fun toString(): String = buildString(59) {
        append("GeneratedJsonAdapter(").append("SsaiVodAuxiliaryInsertionPointContent")
        append(')')
    }

    override fun fromJson(reader: JsonReader): SsaiVodAuxiliaryInsertionPointContent {
        // Starts with every bit set. Each field read clears its own bit (duration bit 0, type bit
        // 1, subtype bit 2), and a bit still set means that parameter takes its default.
        var _bitCache = 0xffffffff.toInt()
        var duration: Int? = 0
        var type: InsertionPointContentType? = null
        var subtype: InsertionPointContentSubtype? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for duration throws a JsonDataException that names the field
                    // instead of falling back to 0; a repeated key overwrites the earlier value.
                    duration = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration",
                            "duration", reader)
                    _bitCache = _bitCache and 0x1.inv()
                }
                1 -> {
                    type = insertionPointContentTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                            "type", reader)
                    _bitCache = _bitCache and 0x2.inv()
                }
                2 -> {
                    // An explicit null subtype is kept and still clears its bit, so it counts as
                    // present.
                    subtype = nullableInsertionPointContentSubtypeAdapter.fromJson(reader)
                    _bitCache = _bitCache and 0x4.inv()
                }
                -1 -> {
                    // Unknown keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 is all ones with the three low bits cleared, reached only when every key
        // appeared, which is why the non-null assertions below hold.
        if (_bitCache == 0xfffffff8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return SsaiVodAuxiliaryInsertionPointContent(
                    duration = duration!!,
                    type = type!!,
                    subtype = subtype
            )
        } else {
            // For example, input with only duration leaves the mask at 0xfffffffe, so this
            // constructor gets the values, that mask and a marker, then fills type with
            // AUXILIARY_CONTENT and subtype with null.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<SsaiVodAuxiliaryInsertionPointContent> =
                    this.constructorRef ?:
                    SsaiVodAuxiliaryInsertionPointContent::class.java.getDeclaredConstructor(Int::class.java,
                            InsertionPointContentType::class.java,
                            InsertionPointContentSubtype::class.java, Int::class.java,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                    duration,
                    type,
                    subtype,
                    _bitCache,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: SsaiVodAuxiliaryInsertionPointContent?) {
        // Null values are refused; to write null, callers must wrap this adapter with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("duration")
        intAdapter.toJson(writer, value_.duration)
        writer.name("type")
        insertionPointContentTypeAdapter.toJson(writer, value_.type)
        writer.name("subtype")
        nullableInsertionPointContentSubtypeAdapter.toJson(writer, value_.subtype)
        writer.endObject()
    }
}
