/*
 * Moshi adapter that reads and writes PrioritizedUrl as a JSON object with the keys priority, url
 * and tracking. fromJson walks the object and matches names against options. It records which
 * properties appeared in a bitmask, then calls either the full constructor or, if a key was
 * absent, Kotlin's default-argument constructor through reflection. That constructor is looked up
 * once and cached in constructorRef. toJson always writes all three keys in a fixed order.
 */
package com.jalnovo.sdk.internal.media

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PrioritizedUrlJsonAdapter(moshi: Moshi) : JsonAdapter<PrioritizedUrl>() {
    /**
     * selectName returns the index into this list, so the when branches 0, 1 and 2 depend on this
     * order; any other name gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("priority", "url", "tracking")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "priority")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "url")

    private val mapOfStringMapOfStringAnyAdapter: JsonAdapter<Map<String, Map<String, Any>>>
            = moshi.adapter<Map<String, Map<String, Any>>>(Types.newParameterizedType(Map::class.java,
        String::class.java, Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)),
        emptySet(), "tracking")

    /**
     * Looked up on the first object with a missing property and reused after that; Volatile lets
     * other threads see a reference once it is cached.
     */
    @Volatile
    private var constructorRef: Constructor<PrioritizedUrl>? = null

    /**
     * Capacity 36 is the exact length of GeneratedJsonAdapter(PrioritizedUrl): 21 + 14 + 1
     * characters.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("PrioritizedUrl").append(')') }

    override fun fromJson(reader: JsonReader): PrioritizedUrl {
        var priority: Int? = 0
        var url: String? = null
        var tracking: Map<String, Map<String, Any>>? = null
        // Each property read clears its bit; -8 means all three were present.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice is read twice, and the later value wins.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws here instead of using the default; only an
                    // absent key falls back to the default.
                    priority = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("priority", "priority", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    tracking = mapOfStringMapOfStringAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tracking", "tracking", reader)
                    mask0 = mask0 and 4.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, an object with only url leaves mask0 = -1 and 2.inv() = -3, so the else
        // branch runs.
        if (mask0 == -8) {
            return PrioritizedUrl(
                priority!!,
                url!!,
                tracking!!
            )
        } else {
            // Missing properties fall back to their defaults through the synthetic constructor.
            val localConstructor: Constructor<PrioritizedUrl> = this.constructorRef
                ?: PrioritizedUrl::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java,
                    Map::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // Kotlin's synthetic constructor takes the mask as its extra int. Set bits select
            // declared defaults: -3 has bits 0 and 2 set, so 0 and emptyMap() replace the passed
            // priority and tracking. The trailing null fills the marker parameter.
            return localConstructor.newInstance(priority, url, tracking, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: PrioritizedUrl?) {
        // This adapter rejects a null value itself, so nullable writes must go through nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("priority")
        intAdapter.toJson(writer, value.priority)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("tracking")
        mapOfStringMapOfStringAnyAdapter.toJson(writer, value.tracking)
        writer.endObject()
    }
}
