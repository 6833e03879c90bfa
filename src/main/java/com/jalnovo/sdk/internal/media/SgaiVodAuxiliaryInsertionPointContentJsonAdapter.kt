/*
 * Converts SgaiVodAuxiliaryInsertionPointContent to and from a JSON object keyed type, subtype,
 * path and duration, handing each value to a Moshi adapter obtained once at construction. fromJson
 * tracks which keys arrived in a bit mask. It uses the plain constructor when all four arrived,
 * otherwise a defaults constructor found by reflection and cached in constructorRef. toJson emits
 * the four fields in that order.
 */
package com.jalnovo.sdk.internal.media

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SgaiVodAuxiliaryInsertionPointContentJsonAdapter(moshi: Moshi) :
    JsonAdapter<SgaiVodAuxiliaryInsertionPointContent>() {

    /**
     * The key order fixes the index selectName returns, and each index also picks the mask bit
     * cleared for that field, so reordering keys means reordering the when branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("type", "subtype", "path", "duration")

    private val insertionPointContentTypeAdapter: JsonAdapter<InsertionPointContentType> =
        moshi.adapter(InsertionPointContentType::class.java, emptySet(), "type")
    private val nullableInsertionPointContentSubtypeAdapter:
        JsonAdapter<InsertionPointContentSubtype?> =
        moshi.adapter(InsertionPointContentSubtype::class.java, emptySet(), "subtype")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "path")
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Integer::class.java, emptySet(), "duration")

    @Volatile
    private var constructorRef: Constructor<SgaiVodAuxiliaryInsertionPointContent>? = null

    override fun fromJson(reader: JsonReader): SgaiVodAuxiliaryInsertionPointContent {
        reader.beginObject()
        // Starts with every bit set; reading field i clears bit i, and a still-set bit makes the
        // defaults constructor use that parameter's default. Example: only type and path present
        // leaves 0xFFFFFFFA, which is -6.
        var mask = -1
        var type: InsertionPointContentType? = null
        var subtype: InsertionPointContentSubtype? = null
        var path: String? = null
        var duration: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped with their values; a repeated known key overwrites
                    // the earlier value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    type = insertionPointContentTypeAdapter.fromJson(reader)
                    // A JSON null for the required type aborts with a JsonDataException naming the
                    // key.
                    if (type == null) throw Util.unexpectedNull("type", "type", reader)
                    mask = mask and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    subtype = nullableInsertionPointContentSubtypeAdapter.fromJson(reader)
                    // An explicit null still clears bit 1, so the result carries null rather than
                    // any default for subtype.
                    mask = mask and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    path = stringAdapter.fromJson(reader)
                    if (path == null) throw Util.unexpectedNull("path", "path", reader)
                    mask = mask and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    duration = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFF7.toInt()
                }
            }
        }
        reader.endObject()
        // Every field was read, so the primary constructor can be used without defaults.
        if (mask == -16) {
            return SgaiVodAuxiliaryInsertionPointContent(type!!, subtype, path!!, duration)
        } else {
            // Kotlin's defaults constructor takes the four values plus the int mask and a marker;
            // it is looked up once and stored, and concurrent first calls merely repeat the
            // lookup.
            val constructor =
                constructorRef ?: SgaiVodAuxiliaryInsertionPointContent::class.java
                    .getDeclaredConstructor(
                        InsertionPointContentType::class.java,
                        InsertionPointContentSubtype::class.java,
                        String::class.java,
                        Integer::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    )
                    .also { constructorRef = it }
            return constructor.newInstance(type, subtype, path, duration, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: SgaiVodAuxiliaryInsertionPointContent?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("type")
        insertionPointContentTypeAdapter.toJson(writer, value.type)
        writer.name("subtype")
        // A null subtype or duration goes through the nullable adapter; with default JsonWriter
        // settings the key is then left out unless serializeNulls is on.
        nullableInsertionPointContentSubtypeAdapter.toJson(writer, value.subtype)
        writer.name("path")
        stringAdapter.toJson(writer, value.path)
        writer.name("duration")
        nullableIntAdapter.toJson(writer, value.duration)
        writer.endObject()
    }

    /**
     * Capacity 59 is the exact length of the appended text.
     */
    override fun toString(): String =
        buildString(59) { append("GeneratedJsonAdapter(SgaiVodAuxiliaryInsertionPointContent)") }
}
