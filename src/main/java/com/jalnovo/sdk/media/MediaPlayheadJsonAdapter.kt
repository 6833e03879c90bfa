/*
 * Converts MediaPlayhead to and from JSON using the keys position, last_updated, status and
 * content_id. fromJson records in a bit mask which keys it read. When all four are present, it
 * calls the primary constructor. Otherwise it reflectively calls the Kotlin defaults constructor,
 * so missing fields take their declared defaults. toJson writes all four keys for every non-null
 * value.
 */
package com.jalnovo.sdk.media

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.joda.time.DateTime
import java.lang.reflect.Constructor

class MediaPlayheadJsonAdapter(moshi: Moshi) : JsonAdapter<MediaPlayhead>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("position", "last_updated", "status", "content_id")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "position")
    private val nullableDateTimeAdapter: JsonAdapter<DateTime> =
        moshi.adapter(DateTime::class.java, emptySet(), "lastUpdated")
    private val mediaPlayheadStatusAdapter: JsonAdapter<MediaPlayheadStatus> =
        moshi.adapter(MediaPlayheadStatus::class.java, emptySet(), "status")
    private val nullableStringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "contentId")

    /**
     * Caches the defaults constructor. It is volatile so a lookup made on one thread is visible to
     * others, and a race only repeats the reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<MediaPlayhead>? = null
    override fun toString(): String {
        val sb = StringBuilder(35)
        sb.append("GeneratedJsonAdapter(").append("MediaPlayhead").append(')')
        return sb.toString()
    }

    override fun fromJson(reader: JsonReader): MediaPlayhead {
        // Starts with all bits set. Each key read clears its bit, so a bit still set tells the
        // defaults constructor to use that parameter's default.
        var mask0 = -1

        reader.beginObject()

        var position: Long = 0
        var lastUpdated: DateTime? = null
        var status: MediaPlayheadStatus? = null
        var contentId: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null is rejected for position and status, while last_updated and
                    // content_id accept null.
                    position = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "position",
                        "position",
                        reader
                    )
                    mask0 = mask0 and 0x0000_0001.inv()
                }
                1 -> {
                    lastUpdated = nullableDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0002.inv()
                }
                2 -> {
                    status = mediaPlayheadStatusAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "status",
                        "status",
                        reader
                    )
                    mask0 = mask0 and 0x0000_0004.inv()
                }
                3 -> {
                    contentId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0008.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // Clearing bits 0 to 3 leaves 0xFFFFFFF0. For example, a missing status leaves bit 2 set,
        // giving 0xFFFFFFF4 and taking the defaults path.
        if (mask0 == 0xffff_fff0.toInt()) {
            // All properties were present, so the primary constructor is used
            return MediaPlayhead(position, lastUpdated, status!!, contentId)
        }

        // Missing properties fall back to the defaults constructor with the presence mask
        var constructor = constructorRef
        if (constructor == null) {
            // The signature is the four parameters, then an Int mask and the marker type, which
            // matches the Kotlin defaults constructor.
            constructor = MediaPlayhead::class.java.getDeclaredConstructor(
                Long::class.javaPrimitiveType!!,
                DateTime::class.java,
                MediaPlayheadStatus::class.java,
                String::class.java,
                Int::class.javaPrimitiveType!!,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = constructor
        }

        // A null status is passed only when its mask bit is still set, and in that case the
        // constructor substitutes NoPlayhead.
        @Suppress("UNCHECKED_CAST")
        return constructor.newInstance(
            position,
            lastUpdated,
            status,
            contentId,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: MediaPlayhead?) {
        if (value_ == null) {
            // Null values are refused; callers that need them wrap this adapter with nullSafe.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("position")
        longAdapter.toJson(writer, value_.position)
        writer.name("last_updated")
        nullableDateTimeAdapter.toJson(writer, value_.lastUpdated)
        writer.name("status")
        mediaPlayheadStatusAdapter.toJson(writer, value_.status)
        writer.name("content_id")
        nullableStringAdapter.toJson(writer, value_.contentId)
        writer.endObject()
    }
}
