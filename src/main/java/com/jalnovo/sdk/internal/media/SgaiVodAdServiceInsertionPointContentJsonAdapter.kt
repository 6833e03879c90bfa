/*
 * Reads and writes SgaiVodAdServiceInsertionPointContent as a JSON object with Moshi, using one
 * nested adapter per property. fromJson records which of the three keys appeared by clearing bits
 * in a mask. When all three keys appear, it calls the constructor directly. Otherwise it uses
 * reflection to reach Kotlin's default-argument constructor, so missing keys take their declared
 * defaults; that constructor is looked up once and cached in constructorRef.
 */
package com.jalnovo.sdk.internal.media

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SgaiVodAdServiceInsertionPointContentJsonAdapter(moshi: Moshi) :
        JsonAdapter<SgaiVodAdServiceInsertionPointContent>() {
    private val options: JsonReader.Options =
            JsonReader.Options.of("midrollIndex", "type", "subtype")

    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "midrollIndex")

    private val insertionPointContentTypeAdapter: JsonAdapter<InsertionPointContentType> =
            moshi.adapter(InsertionPointContentType::class.java, emptySet(), "type")

    private val nullableInsertionPointContentSubtypeAdapter:
            JsonAdapter<InsertionPointContentSubtype?> =
            moshi.adapter(InsertionPointContentSubtype::class.java, emptySet(), "subtype")

    /**
     * Volatile, so a constructor cached by one thread is seen by the others; if two threads miss
     * at the same time, each looks it up and the last write stays.
     */
    @Volatile private var constructorRef: Constructor<SgaiVodAdServiceInsertionPointContent>? = null

    override fun toString(): String = buildString(59) {
        append("GeneratedJsonAdapter(").append("SgaiVodAdServiceInsertionPointContent").append(')')
    }

    override fun fromJson(reader: JsonReader): SgaiVodAdServiceInsertionPointContent {
        var midrollIndex: Int? = null
        var type: InsertionPointContentType? = null
        var subtype: InsertionPointContentSubtype? = null
        // All bits start set, and bits 0, 1 and 2 are cleared when midrollIndex, type and subtype
        // are read. A bit that is still set tells the default-argument constructor to use that
        // parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> midrollIndex = nullableIntAdapter.fromJson(reader)
                        .also { mask0 = mask0 and 0xfffffffe.toInt() }
                1 -> {
                    type = insertionPointContentTypeAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("type", "type", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    subtype = nullableInsertionPointContentSubtypeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The mask equals 0xfffffff8 only when all three low bits are cleared, meaning every key
        // appeared. The cast of type holds because bit 1 is cleared only after a non-null read.
        if (mask0 == 0xfffffff8.toInt()) {
            // All parameters with reflection-compatible defaults were provided.
            return SgaiVodAdServiceInsertionPointContent(
                midrollIndex = midrollIndex,
                type = type as InsertionPointContentType,
                subtype = subtype
            )
        } else {
            val localConstructor: Constructor<SgaiVodAdServiceInsertionPointContent> =
                    this.constructorRef ?:
                    SgaiVodAdServiceInsertionPointContent::class.java.getDeclaredConstructor(
                            Int::class.javaObjectType, InsertionPointContentType::class.java,
                            InsertionPointContentSubtype::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            // Example: with only "type" in the JSON, mask0 is 0xfffffffd, so bits 0 and 2 stay set
            // and midrollIndex and subtype take their defaults; the trailing null fills the marker
            // parameter.
            return localConstructor.newInstance(
                midrollIndex,
                type,
                subtype,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: SgaiVodAdServiceInsertionPointContent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("midrollIndex")
        nullableIntAdapter.toJson(writer, value_.midrollIndex)
        writer.name("type")
        insertionPointContentTypeAdapter.toJson(writer, value_.type)
        writer.name("subtype")
        nullableInsertionPointContentSubtypeAdapter.toJson(writer, value_.subtype)
        writer.endObject()
    }
}
