/*
 * Reads and writes SgaiVodInsertionPoint as a JSON object keyed id, offset, placement and content,
 * delegating each value to an adapter from the supplied Moshi, with content read as a List of
 * SgaiVodInsertionPointContent. fromJson marks each key seen by clearing a mask bit, then builds
 * the object directly or through a cached defaults constructor. Each of the four fields must be
 * non-null when present.
 */
package com.jalnovo.sdk.internal.media

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SgaiVodInsertionPointJsonAdapter(moshi: Moshi) : JsonAdapter<SgaiVodInsertionPoint>() {

    /**
     * Index i from selectName both selects the when branch and names the mask bit cleared, so
     * order matters.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "offset", "placement", "content")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "offset")
    private val insertionPointPlacementAdapter: JsonAdapter<InsertionPointPlacement> =
        moshi.adapter(InsertionPointPlacement::class.java, emptySet(), "placement")
    private val listOfSgaiVodInsertionPointContentAdapter:
        JsonAdapter<List<SgaiVodInsertionPointContent>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                SgaiVodInsertionPointContent::class.java,
            ),
            emptySet(),
            "content",
        )

    @Volatile
    private var constructorRef: Constructor<SgaiVodInsertionPoint>? = null

    /**
     * The builder capacity 43 equals the appended text's length.
     */
    override fun toString(): String =
        buildString(43) { append("GeneratedJsonAdapter(SgaiVodInsertionPoint)") }

    override fun fromJson(reader: JsonReader): SgaiVodInsertionPoint {
        reader.beginObject()
        // A set bit tells the defaults constructor to substitute the declared default. Example:
        // {"id":"a","offset":5} clears bits 0 and 1, leaving -4, so placement becomes MIDROLL and
        // content an empty list.
        var mask = -1
        var id: String? = null
        // When offset is absent bit 1 stays set, so the constructor ignores this starting 0 and
        // applies the declared default, also 0.
        var offset: Int? = 0
        var placement: InsertionPointPlacement? = null
        var content: List<SgaiVodInsertionPointContent>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognised keys and their values are skipped without error.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) throw Util.unexpectedNull("id", "id", reader)
                    mask = mask and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    offset = intAdapter.fromJson(reader)
                    if (offset == null) throw Util.unexpectedNull("offset", "offset", reader)
                    mask = mask and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    placement = insertionPointPlacementAdapter.fromJson(reader)
                    if (placement == null) throw Util.unexpectedNull("placement", "placement", reader)
                    mask = mask and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    content = listOfSgaiVodInsertionPointContentAdapter.fromJson(reader)
                    // Element decoding goes to whatever adapter this Moshi supplies for the
                    // interface type; a JSON null list is rejected rather than defaulted to empty.
                    if (content == null) throw Util.unexpectedNull("content", "content", reader)
                    mask = mask and 0xFFFFFFF7.toInt()
                }
            }
        }
        reader.endObject()
        // Every field was read, so the primary constructor can be used without defaults.
        if (mask == -16) {
            return SgaiVodInsertionPoint(id!!, offset!!, placement!!, content!!)
        } else {
            // Found once via reflection with the value types, an int mask and the marker type,
            // then cached in the volatile field for later partial objects.
            val constructor =
                constructorRef ?: SgaiVodInsertionPoint::class.java
                    .getDeclaredConstructor(
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        InsertionPointPlacement::class.java,
                        List::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    )
                    .also { constructorRef = it }
            return constructor.newInstance(id, offset, placement, content, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: SgaiVodInsertionPoint?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("offset")
        intAdapter.toJson(writer, value.offset)
        writer.name("placement")
        insertionPointPlacementAdapter.toJson(writer, value.placement)
        writer.name("content")
        // Every key is written on each call, including an empty content list.
        listOfSgaiVodInsertionPointContentAdapter.toJson(writer, value.content)
        writer.endObject()
    }
}
