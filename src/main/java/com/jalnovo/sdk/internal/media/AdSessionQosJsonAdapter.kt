/*
 * Reads and writes AdSessionQos as a JSON object keyed id, responseCode and errorMessage. fromJson
 * collects the keys in any order and clears one mask bit for each key seen. When all three appear
 * it calls the constructor directly; otherwise it calls the Kotlin defaults constructor by
 * reflection, so absent fields take their declared defaults. That constructor is looked up once
 * and kept in constructorRef, and toJson writes all three keys, including any that are null.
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
 * Moshi adapter for [AdSessionQos]
 */
class AdSessionQosJsonAdapter(moshi: Moshi) : JsonAdapter<AdSessionQos>() {

    /**
     * Options compatible with moshi codegen. All vars map 1:1 with eventual object vars
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "responseCode", "errorMessage")

    /**
     * Moshi adapter for nullable String
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(),
            "id"
        )

    /**
     * Moshi adapter for int
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(), "responseCode"
    )

    override fun toString(): String = "GeneratedJsonAdapter(AdSessionQos)"

    /**
     * A cache of the loaded constructor for reflective instantiation
     */
    @Volatile
    private var constructorRef: Constructor<AdSessionQos>? = null

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): AdSessionQos {
        var id: String? = null
        // Only a placeholder: if responseCode is absent, its mask bit stays set and the defaults
        // constructor substitutes its own default instead of this value.
        var responseCode: Int = 0
        var errorMessage: String? = null
        reader.beginObject()
        var validationMask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // id and errorMessage share one nullable String adapter, so a JSON null is
                    // accepted for either.
                    id = nullableStringAdapter.fromJson(reader)
                    validationMask = validationMask and 1.inv()
                }
                1 -> {
                    // A JSON null for responseCode throws, unlike an absent key, which falls back
                    // to 0.
                    responseCode = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("responseCode", "responseCode", reader)

                    validationMask = validationMask and 2.inv()
                }
                2 -> {
                    errorMessage = nullableStringAdapter.fromJson(reader)
                    validationMask = validationMask and 4.inv()
                }
                -1 -> {
                    // Unknown name, skip
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -1 with bits 0, 1 and 2 cleared equals 0xFFFFFFF8, meaning every key was present.
        if (validationMask == 0xFFFFFFF8.toInt()) {
            return AdSessionQos(id, responseCode, errorMessage)
        }

        // Reflection fallback code
        val constructorRef = this.constructorRef ?: AdSessionQos::class.java
            .getDeclaredConstructor(
                String::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            .also { this.constructorRef = it }

        // Example: JSON with only responseCode 404 gives mask 0xFFFFFFFD, so bits 0 and 2 stay set
        // and id and errorMessage take their null defaults while 404 is kept.
        return constructorRef.newInstance(id, responseCode, errorMessage, validationMask, null)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: AdSessionQos?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("responseCode")
        intAdapter.toJson(writer, value.responseCode)
        writer.name("errorMessage")
        nullableStringAdapter.toJson(writer, value.errorMessage)
        writer.endObject()
    }
}
