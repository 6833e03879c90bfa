/*
 * Converts FlexServiceClientDefinition to and from a JSON object with the keys baseUrl, endpoints
 * and extras, handing each value to an adapter taken from the Moshi instance. fromJson reads keys
 * in any order and clears one bit of mask0 per key it finds. If all three were found it calls the
 * normal constructor; otherwise it calls a constructor found by reflection, which gives the
 * missing parameters their Kotlin defaults. That constructor is looked up once and cached. toJson
 * always writes all three keys in a fixed order.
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

class FlexServiceClientDefinitionJsonAdapter(moshi: Moshi) : JsonAdapter<FlexServiceClientDefinition>() {
    /**
     * The position of each name here is the number selectName returns, so the order must match the
     * when branches in fromJson; a name not in the list gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("baseUrl",
            "endpoints", "extras")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "baseUrl")

    private val mapOfStringLinkAdapter: JsonAdapter<Map<String, Link>> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            Link::class.java), emptySet(), "endpoints")

    private val nullClientExtrasAdapter: JsonAdapter<NullClientExtras> =
            moshi.adapter(NullClientExtras::class.java, emptySet(), "extras")

    @Volatile
    private var constructorRef: Constructor<FlexServiceClientDefinition>? = null

    /**
     * The capacity of 49 is exactly the length of
     * "GeneratedJsonAdapter(FlexServiceClientDefinition)".
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("FlexServiceClientDefinition").append(')') }

    override fun fromJson(reader: JsonReader): FlexServiceClientDefinition {
        var baseUrl: String? = null
        var endpoints: Map<String, Link>? = null
        var extras: NullClientExtras? = null
        // Starts with every bit set; bits 0, 1 and 2 are cleared when baseUrl, endpoints and
        // extras are read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A key that is present with a JSON null fails here instead of falling back to
                    // the default.
                    baseUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("baseUrl", "baseUrl", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    endpoints = mapOfStringLinkAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endpoints",
                            "endpoints", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    extras = nullClientExtrasAdapter.fromJson(reader) ?: throw Util.unexpectedNull("extras", "extras",
                            reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Drops both the unknown key and its whole value, nested objects included, so
                    // the next hasNext sees the following key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: with all three keys, -1 and 0xfffffffe and 0xfffffffd and 0xfffffffb gives
        // 0xfffffff8. With extras missing, mask0 stays 0xfffffffb, so control drops to the
        // reflective path.
        if (mask0 == 0xfffffff8.toInt()) {
            // All parameters with defaults are set.
            return FlexServiceClientDefinition(baseUrl!!, endpoints!!, extras!!)
        }

        // Some parameters are missing; use the synthetic defaults constructor.
        val localConstructor: Constructor<FlexServiceClientDefinition> = this.constructorRef ?:
                FlexServiceClientDefinition::class.java.getDeclaredConstructor(String::class.java,
                Map::class.java, NullClientExtras::class.java, Map::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Fields that were not read are passed as null. Their mask bits are still set, so the
        // constructor swaps in defaults. The fourth Map parameter always gets null with its bit
        // set.
        return localConstructor.newInstance(baseUrl, endpoints, extras, null, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: FlexServiceClientDefinition?) {
        if (value_ == null) {
            // Null values must be handled by a nullSafe wrapper, not by this adapter.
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
