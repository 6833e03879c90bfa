/*
 * Reads and writes SocketsClientExtras as a JSON object of four named fields, using shared Moshi
 * adapters for the map and list values. fromJson records in a bitmask which fields appeared. It
 * then calls the primary constructor when all four did, or else Kotlin's default-argument
 * constructor so that omitted fields get their declared defaults. That constructor is found by
 * reflection once and cached in constructorRef for later calls. toJson always writes every field,
 * so an object it writes reads back without needing defaults.
 */
package com.jalnovo.sdk.internal.configuration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi adapter for [SocketsClientExtras].
 */
internal class SocketsClientExtrasJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SocketsClientExtras>() {

    /**
     * Key order here fixes the indices that selectName returns and that the when branches in
     * fromJson match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "protocolHeaders",
        "regionalEndpointMapping",
        "supportedProtocols",
        "pairedConnectionEndpointMapping"
    )
    /**
     * One adapter serves all three map-valued fields.
     */
    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> = moshi.adapter(
        Types.newParameterizedType(
            Map::class.java,
            String::class.java,
            String::class.java
        ), emptySet(), "protocolHeaders"
    )
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            String::class.java
        ), emptySet(), "supportedProtocols"
    )

    @Volatile
    private var constructorRef: Constructor<SocketsClientExtras>? = null

    override fun fromJson(reader: JsonReader): SocketsClientExtras {
        // Each set low bit marks a field not yet read, so starting at -1 means all four begin as
        // missing.
        var mask = -1
        var protocolHeaders: Map<String, String>? = null
        var regionalEndpointMapping: Map<String, String>? = null
        var supportedProtocols: List<String>? = null
        var pairedConnectionEndpointMapping: Map<String, String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    protocolHeaders = mapOfStringStringAdapter.fromJson(reader)
                    if (protocolHeaders == null) {
                        // An explicit JSON null is rejected with an error rather than replaced by
                        // the default.
                        throw Util.unexpectedNull("protocolHeaders", "protocolHeaders", reader)
                    }
                    // Clears bit 0; a repeated key just overwrites the earlier value and clears
                    // the same bit again.
                    mask = mask and 1.inv()
                }
                1 -> {
                    regionalEndpointMapping = mapOfStringStringAdapter.fromJson(reader)
                    if (regionalEndpointMapping == null) {
                        throw Util.unexpectedNull(
                            "regionalEndpointMapping",
                            "regionalEndpointMapping",
                            reader
                        )
                    }
                    mask = mask and 2.inv()
                }
                2 -> {
                    supportedProtocols = listOfStringAdapter.fromJson(reader)
                    if (supportedProtocols == null) {
                        throw Util.unexpectedNull(
                            "supportedProtocols",
                            "supportedProtocols",
                            reader
                        )
                    }
                    mask = mask and 4.inv()
                }
                3 -> {
                    pairedConnectionEndpointMapping = mapOfStringStringAdapter.fromJson(reader)
                    if (pairedConnectionEndpointMapping == null) {
                        throw Util.unexpectedNull(
                            "pairedConnectionEndpointMapping",
                            "pairedConnectionEndpointMapping",
                            reader
                        )
                    }
                    mask = mask and 8.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are skipped along with their values, so extra fields do not
                    // fail the read.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with bits 0 to 3 cleared is -16, so every field was present and no defaults are
        // needed.
        return if (mask == -16) {
            SocketsClientExtras(
                protocolHeaders = protocolHeaders as Map<String, String>,
                regionalEndpointMapping = regionalEndpointMapping as Map<String, String>,
                supportedProtocols = supportedProtocols as List<String>,
                pairedConnectionEndpointMapping = pairedConnectionEndpointMapping as Map<String, String>
            )
        } else {
            // Here some bits remain set. For example, mask -2 when only protocolHeaders was read
            // tells the synthetic constructor to use defaults for the other three, and their null
            // locals are ignored for those slots.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<SocketsClientExtras> = this.constructorRef ?: SocketsClientExtras::class.java.getDeclaredConstructor(
                Map::class.java,
                Map::class.java,
                List::class.java,
                Map::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }

            // The trailing null fills the default-constructor marker parameter.
            localConstructor.newInstance(
                protocolHeaders,
                regionalEndpointMapping,
                supportedProtocols,
                pairedConnectionEndpointMapping,
                mask,
                null
            )
        }
    }

    /**
     * Always writes all four fields in declaration order, defaults included.
     */
    override fun toJson(writer: JsonWriter, value_: SocketsClientExtras?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("protocolHeaders")
        mapOfStringStringAdapter.toJson(writer, value_.protocolHeaders)
        writer.name("regionalEndpointMapping")
        mapOfStringStringAdapter.toJson(writer, value_.regionalEndpointMapping)
        writer.name("supportedProtocols")
        listOfStringAdapter.toJson(writer, value_.supportedProtocols)
        writer.name("pairedConnectionEndpointMapping")
        mapOfStringStringAdapter.toJson(writer, value_.pairedConnectionEndpointMapping)
        writer.endObject()
    }

    override fun toString(): String {
        // 41 is the exact length of the returned text.
        return StringBuilder(41)
            .append("GeneratedJsonAdapter(SocketsClientExtras)")
            .toString()
    }
}
