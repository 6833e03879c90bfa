/*
 * Converts SourceInfo to and from a JSON object with the keys priority, slide, complete and
 * insertion. It uses an Int adapter for priority and one shared nullable UrlInfo adapter for the
 * other three, both obtained from the Moshi instance at construction. fromJson records in a bit
 * mask which keys appeared. When all four appeared it calls the constructor directly; otherwise it
 * passes the mask to the synthetic defaults constructor, which is looked up once and cached.
 */
package com.jalnovo.sdk.internal.media

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Generated Moshi JSON adapter for [SourceInfo].
 */
internal class SourceInfoJsonAdapter(moshi: Moshi) : JsonAdapter<SourceInfo>() {
    /**
     * The capacity 32 is the exact result length: 21 characters of prefix, 10 of the class name
     * and the closing parenthesis.
     */
    public override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("SourceInfo").append(')')
    }

    /**
     * selectName returns a key's position in this list, so this order must match the when branches
     * 0 to 3 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("priority",
            "slide",
            "complete",
            "insertion")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "priority")

    private val nullableUrlInfoAdapter: JsonAdapter<UrlInfo?> = moshi.adapter(UrlInfo::class.java,
            emptySet(), "slide")

    /**
     * Holds the reflectively found defaults constructor; volatile so a value stored by one thread
     * is visible to others.
     */
    @Volatile
    private var constructorRef: Constructor<SourceInfo>? = null

    public override fun fromJson(reader: JsonReader): SourceInfo {
        var priority: Int? = 0
        var slide: UrlInfo? = null
        var complete: UrlInfo? = null
        var insertion: UrlInfo? = null
        // Starts with every bit set; each key read clears its bit (priority 1, slide 2, complete
        // 4, insertion 8), and any bit left set marks a property to default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for priority throws instead of defaulting, while null for a
                    // UrlInfo key is kept as null and still clears that key's bit.
                    priority = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("priority",
                            "priority", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    slide = nullableUrlInfoAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    complete = nullableUrlInfoAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    insertion = nullableUrlInfoAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: if only priority and slide arrive, mask0 is 0xfffffffc, so the else branch runs
        // and bits 4 and 8 make the constructor default complete and insertion.
        if (mask0 == 0xfffffff0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return SourceInfo(
                priority = priority!!,
                slide = slide,
                complete = complete,
                insertion = insertion
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<SourceInfo> = this.constructorRef ?:
                SourceInfo::class.java.getDeclaredConstructor(Int::class.java, UrlInfo::class.java,
                UrlInfo::class.java, UrlInfo::class.java, Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(priority, slide, complete, insertion, mask0,
                    /* DefaultConstructorMarker */ null)
        }
    }

    public override fun toJson(writer: JsonWriter, value_: SourceInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("priority")
        intAdapter.toJson(writer, value_.priority)
        writer.name("slide")
        nullableUrlInfoAdapter.toJson(writer, value_.slide)
        writer.name("complete")
        nullableUrlInfoAdapter.toJson(writer, value_.complete)
        writer.name("insertion")
        nullableUrlInfoAdapter.toJson(writer, value_.insertion)
        writer.endObject()
    }

}
