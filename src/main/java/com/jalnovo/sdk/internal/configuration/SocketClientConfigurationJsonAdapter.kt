/*
 * Converts SocketClientConfiguration to and from JSON with Moshi, covering baseUrl, endpoints and
 * extras but not headers. fromJson tracks seen keys in a bitmask. It then picks between the plain
 * constructor and a reflectively found synthetic one that supplies Kotlin defaults for whatever
 * was absent, caching that constructor after the first lookup. toJson writes the three properties
 * in a fixed order.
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

class SocketClientConfigurationJsonAdapter(moshi: Moshi) : JsonAdapter<SocketClientConfiguration>() {

    private val options: JsonReader.Options = JsonReader.Options.of("baseUrl", "endpoints", "extras")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet<Annotation>(), "baseUrl")

    /**
     * Adapter for Map<String, Link>, built from a parameterized type so Moshi can resolve the Link
     * value adapter.
     */
    private val mapOfStringLinkAdapter: JsonAdapter<Map<String, Link>> =
            moshi.adapter<Map<String, Link>>(Types.newParameterizedType(Map::class.java, String::class.java,
            Link::class.java), emptySet<Annotation>(), "endpoints")

    private val socketsClientExtrasAdapter: JsonAdapter<SocketsClientExtras> =
            moshi.adapter<SocketsClientExtras>(SocketsClientExtras::class.java, emptySet<Annotation>(),
            "extras")

    @Volatile
    private var constructorRef: Constructor<SocketClientConfiguration>? = null

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("SocketClientConfiguration").append(')')
    }

    override fun fromJson(reader: JsonReader): SocketClientConfiguration {
        var baseUrl: String? = null
        var endpoints: Map<String, Link>? = null
        var extras: SocketsClientExtras? = null
        // Bits 0, 1 and 2 are cleared when baseUrl, endpoints and extras are read; bit 3 stands
        // for headers and is never cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for any of the three keys throws instead of falling back to the
                    // default.
                    baseUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("baseUrl", "baseUrl", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    endpoints = mapOfStringLinkAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endpoints",
                        "endpoints", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    extras = socketsClientExtrasAdapter.fromJson(reader) ?: throw Util.unexpectedNull("extras",
                        "extras", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Matches only when all three keys were read; headers is then left to its default in the
        // plain constructor call.
        return if (mask0 == 0xfffffff8.toInt()) {
            SocketClientConfiguration(
                baseUrl = baseUrl!!,
                endpoints = endpoints!!,
                extras = extras!!
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<SocketClientConfiguration> =
                this.constructorRef ?:
                    SocketClientConfiguration::class.java.getDeclaredConstructor(
                            String::class.java, Map::class.java, SocketsClientExtras::class.java,
                            Map::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                                this.constructorRef = it
                            }
            // Example: if only baseUrl is present the mask is 0xfffffffe, so endpoints, extras and
            // headers take their defaults; headers is passed as null here because bit 3 is set.
            localConstructor.newInstance(
                baseUrl,
                endpoints,
                extras,
                /* headers = */ null,
                mask0,
                null
            )
        }
    }

    /**
     * headers is not written, so a round trip loses any headers set at runtime.
     */
    override fun toJson(writer: JsonWriter, value_: SocketClientConfiguration?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("baseUrl")
        stringAdapter.toJson(writer, value_.baseUrl)
        writer.name("endpoints")
        mapOfStringLinkAdapter.toJson(writer, value_.endpoints)
        writer.name("extras")
        socketsClientExtrasAdapter.toJson(writer, value_.extras)
        writer.endObject()
    }
}
