/*
 * Converts ConnectionPairingClientDefinition to and from JSON with Moshi. fromJson reads the
 * baseUrl, endpoints and extras keys through nested adapters built once in the constructor. It
 * records in a bit mask which keys appeared, then calls either the plain constructor or Kotlin's
 * default-argument constructor, found by reflection. toJson writes the same three keys in a fixed
 * order. headers is not in the option list and is never written, so it always gets its default.
 */
package com.jalnovo.sdk.internal.configuration

import com.jalvivik.core.networking.Link
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

/**
 * JsonAdapter for [ConnectionPairingClientDefinition].
 */
public class ConnectionPairingClientDefinitionJsonAdapter(moshi: Moshi) :
        JsonAdapter<ConnectionPairingClientDefinition>() {
    /**
     * The order of these keys fixes the indexes that selectName returns: 0 for baseUrl, 1 for
     * endpoints and 2 for extras.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("baseUrl", "endpoints", "extras")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "baseUrl")

    private val mapOfStringLinkAdapter: JsonAdapter<Map<String, Link>> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            Link::class.java), emptySet(), "endpoints")

    private val connectionPairingClientExtrasAdapter:
            JsonAdapter<ConnectionPairingClientExtras> = moshi.adapter(
            ConnectionPairingClientExtras::class.java, emptySet(), "extras")

    /**
     * The default-argument constructor is looked up on first need and then reused, and Volatile
     * makes the cached reference visible to other threads.
     */
    @Volatile private var constructorRef: Constructor<ConnectionPairingClientDefinition>? = null

    override fun toString(): String {
        val sb = StringBuilder(55)
        sb.append("GeneratedJsonAdapter(").append("ConnectionPairingClientDefinition").append(')')
        return sb.toString()
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): ConnectionPairingClientDefinition {
        var baseUrl: String? = null
        var endpoints: Map<String, Link>? = null
        var extras: ConnectionPairingClientExtras? = null
        // All bits start set, and reading a key clears its bit (bit 0 baseUrl, bit 1 endpoints,
        // bit 2 extras); a bit still set tells the default constructor to use that parameter's
        // default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws here instead of falling back to the default
                    // value.
                    baseUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("baseUrl",
                    "baseUrl", reader)
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    endpoints = mapOfStringLinkAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "endpoints", "endpoints", reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    extras = connectionPairingClientExtrasAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("extras", "extras", reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                -1 -> {
                    // Unknown keys are skipped along with their values, so extra fields in the
                    // input are tolerated.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The mask equals this value only when all three keys were read; headers then takes its
        // default through the plain constructor.
        if (mask0 == 0xfffffff8.toInt() ) {
            return ConnectionPairingClientDefinition(
                baseUrl as String,
                endpoints as Map<String, Link>,
                extras as ConnectionPairingClientExtras
            )
        }
        val localConstructor = constructorRef
        val localConstructorFinal = localConstructor ?: ConnectionPairingClientDefinition::class.java.getDeclaredConstructor(
                String::class.java,
                Map::class.java,
                ConnectionPairingClientExtras::class.java,
                Map::class.java,
                Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // For example, JSON holding only baseUrl leaves mask0 at -2, so endpoints, extras and
        // headers (bit 3, never cleared) take their defaults; null fills the headers slot and the
        // trailing marker slot.
        return localConstructorFinal.newInstance(
            baseUrl,
            endpoints,
            extras,
            null,
            mask0,
            null
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: ConnectionPairingClientDefinition?) {
        // A null value is rejected, so writing nullable values needs the nullSafe wrapper.
        if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("baseUrl")
        stringAdapter.toJson(writer, value_.baseUrl)
        writer.name("endpoints")
        mapOfStringLinkAdapter.toJson(writer, value_.endpoints)
        writer.name("extras")
        connectionPairingClientExtrasAdapter.toJson(writer, value_.extras)
        writer.endObject()
    }
}
