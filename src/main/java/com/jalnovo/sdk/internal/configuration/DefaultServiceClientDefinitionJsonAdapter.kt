/*
 * Converts DefaultServiceClientDefinition to and from JSON objects keyed baseUrl, endpoints and
 * extras, delegating each value to an adapter from the given Moshi. Reading records which keys are
 * present in a bit mask. When all three are present it calls the primary constructor; otherwise it
 * passes the mask to Kotlin's synthetic defaults constructor, cached after one reflective lookup,
 * so missing fields take their defaults.
 */
package com.jalnovo.sdk.internal.configuration

import com.jalvivik.core.networking.Link
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * A `JsonAdapter` for [DefaultServiceClientDefinition] with Moshi and Kotlin codegen.
 */
internal class DefaultServiceClientDefinitionJsonAdapter(moshi: Moshi) :
    JsonAdapter<DefaultServiceClientDefinition>() {
    /**
     * The name order fixes the indices that selectName returns: 0 for baseUrl, 1 for endpoints and
     * 2 for extras.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("baseUrl", "endpoints",
        "extras")

    private val stringAdapter: com.squareup.moshi.JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "baseUrl")

    private val mapOfStringLinkAdapter: JsonAdapter<Map<String, Link>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            Link::class.java), emptySet(), "endpoints")

    private val nullClientExtrasAdapter: JsonAdapter<NullClientExtras> =
        moshi.adapter(NullClientExtras::class.java, emptySet(), "extras")

    /**
     * Looked up on the first read that lacks a key; it is volatile so that other threads see the
     * cached value.
     */
    @Volatile
    private var constructorRef: Constructor<DefaultServiceClientDefinition>? = null

    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("DefaultServiceClientDefinition").append(')')
    }

    override fun fromJson(reader: JsonReader): DefaultServiceClientDefinition {
        reader.beginObject()
        var baseUrl: String? = null
        var endpoints: Map<String, Link>? = null
        var extras: NullClientExtras? = null
        // All bits start set; reading baseUrl, endpoints or extras clears bit 0, 1 or 2, and each
        // bit still set makes the defaults constructor use that parameter's default.
        var mask = -1
        while (reader.hasNext()) {
            // Unknown keys are skipped, a repeated key overwrites the earlier value, and an
            // explicit JSON null for any known key throws.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    baseUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("baseUrl",
                        "baseUrl", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    endpoints = mapOfStringLinkAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endpoints",
                        "endpoints", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    extras = nullClientExtrasAdapter.fromJson(reader) ?: throw Util.unexpectedNull("extras",
                        "extras", reader)
                    mask = mask and 4.inv()
                }
            }
        }
        reader.endObject()
        // -1 with bits 0 to 2 cleared is -8, so this holds only when all three keys appeared; for
        // example, only baseUrl gives -2, which sends the read to the reflective path with
        // endpoints and extras defaulted.
        if (mask == -8) {
            return DefaultServiceClientDefinition(baseUrl!!, endpoints!!, extras!!)
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            @Suppress("UNCHECKED_CAST")
            var constructorRef = this.constructorRef
            if (constructorRef == null) {
                constructorRef = DefaultServiceClientDefinition::class.java.getDeclaredConstructor(String::class.java,
                    Map::class.java, NullClientExtras::class.java,
                    Map::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = constructorRef
            }
            // Headers get null with bit 3 still set, so the constructor gives them emptyMap; the
            // trailing null fills the marker parameter.
            return constructorRef.newInstance(baseUrl, endpoints, extras, null, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: DefaultServiceClientDefinition?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("baseUrl")
        stringAdapter.toJson(writer, value_.baseUrl)
        writer.name("endpoints")
        mapOfStringLinkAdapter.toJson(writer, value_.endpoints)
        writer.name("extras")
        nullClientExtrasAdapter.toJson(writer, value_.extras)
        writer.endObject()
    }
}
