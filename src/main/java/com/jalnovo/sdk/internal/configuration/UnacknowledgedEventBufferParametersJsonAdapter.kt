/*
 * Reads and writes UnacknowledgedEventBufferParameters as a JSON object with the single key
 * maxSize, using Moshi's Int adapter. fromJson tracks in a one-bit mask whether maxSize appeared.
 * When it did not, fromJson falls back to the Kotlin defaults constructor, cached in
 * constructorRef, so the data class default applies.
 */
package com.jalnovo.sdk.internal.configuration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * A [com.squareup.moshi.JsonAdapter] for [UnacknowledgedEventBufferParameters].
 */
@Suppress("DEPRECATION")
internal class UnacknowledgedEventBufferParametersJsonAdapter(moshi: Moshi) :
    JsonAdapter<UnacknowledgedEventBufferParameters>() {
    private val options: JsonReader.Options = JsonReader.Options.of("maxSize")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "maxSize")

    @Volatile
    private var constructorRef: Constructor<UnacknowledgedEventBufferParameters>? = null

    override fun toString(): String {
        // The capacity of 57 is 21 prefix characters plus 35 for the type name plus 1 for the
        // closing parenthesis.
        val sb = StringBuilder(57)
        sb.append("GeneratedJsonAdapter(").append("UnacknowledgedEventBufferParameters")
            .append(')')
        return sb.toString()
    }

    @Suppress("DeprecatedLibAnnotation")
    override fun fromJson(reader: JsonReader): UnacknowledgedEventBufferParameters {
        // The 0 only fills the primitive slot and is never kept when maxSize is absent.
        var maxSize: Int? = 0

        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    maxSize =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "maxSize", "maxSize", reader
                        )
                    // With only one field, clearing bit 0 of -1 always gives -2.
                    mask = -2
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including any nested object or array, so
                    // parsing resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        if (mask == -2) {
            @Suppress("UNCHECKED_CAST")
            return UnacknowledgedEventBufferParameters( // nonnull (initialized to non-null/undefined value)
                maxSize!!
            )
        } else {
            // For example, {} leaves mask at -1, so newInstance(0, -1, null) finds bit 0 set and
            // the object gets maxSize 100 from the class default.
            @Suppress("DEPRECATION")
            val constructor =
                constructorRef ?: UnacknowledgedEventBufferParameters::class.java.getDeclaredConstructor(
                    Integer.TYPE,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    constructorRef = it
                }

            return constructor.newInstance(maxSize, mask, null)
        }
    }

    /**
     * maxSize is always written, even when it equals the default.
     */
    override fun toJson(writer: JsonWriter, value_: UnacknowledgedEventBufferParameters?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("maxSize")
        this.intAdapter.toJson(writer, value_.maxSize)
        writer.endObject()
    }
}
