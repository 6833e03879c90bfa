/*
 * Converts AdSession to and from a JSON object with keys id and getPodUrl. fromJson reads keys in
 * any order and clears one mask bit per key seen. When both keys appear it calls the constructor
 * directly; otherwise it calls the Kotlin default-argument constructor by reflection, so absent
 * fields take their declared defaults. That constructor is looked up once and cached in
 * constructorRef, and toJson writes both keys every time.
 */
package com.jalnovo.sdk.internal.media

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

/**
 * Moshi adapter for [AdSession]
 */
class AdSessionJsonAdapter(moshi: Moshi) : JsonAdapter<AdSession>() {

    /**
     * Options compatible with moshi codegen. All names map 1:1 with the object's properties
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "getPodUrl")

    /**
     * Moshi adapter for String
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "id"
    )

    /**
     * Moshi adapter for nullable GetPodUrl
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(),
            "getPodUrl"
        )

    override fun toString(): String = "GeneratedJsonAdapter(AdSession)"

    /**
     * A cache of the loaded constructor for reflective instantiation
     */
    @Volatile
    private var constructorRef: Constructor<AdSession>? = null

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): AdSession {
        var getPodUrl: String? = null

        var localId: String? = null

        reader.beginObject()
        // Starts with every bit set, and each bit still set at the end tells the defaults
        // constructor to use that parameter's default.
        var validationMask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    localId = stringAdapter.fromJson(reader)

                    // An explicit JSON null for id is rejected, while an absent id falls back to
                    // the empty default.
                    if (localId == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }

                    validationMask = validationMask and 1.inv()
                }
                1 -> {
                    getPodUrl = nullableStringAdapter.fromJson(reader)
                    validationMask = validationMask and 2.inv()
                }
                -1 -> {
                    // Unknown name, skip
                    reader.skipName()
                    // Unknown keys and their values are skipped, so extra fields do not fail
                    // parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -1 with bits 0 and 1 cleared equals 0xFFFFFFFC, meaning both keys were present and no
        // defaults are needed.
        if (validationMask == 0xFFFFFFFC.toInt()) {
            return AdSession(localId!!, getPodUrl)
        }

        // Reflection fallback code
        val constructorRef = this.constructorRef ?: AdSession::class.java
            .getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            .also { this.constructorRef = it }

        // Example: JSON with only id gives mask 0xFFFFFFFE, and the set bit 1 makes getPodUrl take
        // its null default; the trailing null fills the marker parameter.
        return constructorRef.newInstance(localId, getPodUrl, validationMask, null)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: AdSession?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("getPodUrl")
        nullableStringAdapter.toJson(writer, value.getPodUrl)
        writer.endObject()
    }
}
