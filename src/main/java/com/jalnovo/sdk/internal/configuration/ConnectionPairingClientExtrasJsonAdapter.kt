/*
 * Converts ConnectionPairingClientExtras to and from JSON with Moshi. fromJson reads a single key
 * and uses a bit mask to track whether it appeared. It then builds the object directly or through
 * the reflected default-argument constructor. toJson writes the map under the same key.
 */
package com.jalnovo.sdk.internal.configuration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

/**
 * JsonAdapter for [ConnectionPairingClientExtras].
 */
public class ConnectionPairingClientExtrasJsonAdapter(moshi: Moshi) :
        JsonAdapter<ConnectionPairingClientExtras>() {
    private val options: JsonReader.Options = JsonReader.Options.of("regionalEndpointMapping")

    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            String::class.java), emptySet(), "regionalEndpointMapping")

    @Volatile private var constructorRef: Constructor<ConnectionPairingClientExtras>? = null

    override fun toString(): String {
        val sb = StringBuilder(51)
        sb.append("GeneratedJsonAdapter(").append("ConnectionPairingClientExtras").append(')')
        return sb.toString()
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): ConnectionPairingClientExtras {
        var regionalEndpointMapping: Map<String, String>? = null
        // Bit 0 stays set until the key is read; a set bit makes the default constructor
        // substitute an empty map.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for the map throws rather than falling back to the default.
                    regionalEndpointMapping = mapOfStringStringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("regionalEndpointMapping",
                            "regionalEndpointMapping", reader)
                    mask0 = mask0 and (1.inv())
                }
                -1 -> {
                    // Keys other than regionalEndpointMapping are skipped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The mask equals -2 exactly when the key was read, so the plain constructor is enough.
        if (mask0 == 0xfffffffe.toInt() ) {
            return ConnectionPairingClientExtras(
                regionalEndpointMapping as Map<String, String>
            )
        }
        // Otherwise, for example with an empty object {}, mask0 stays at -1 and the reflected
        // default constructor, cached after its first lookup, yields an empty map.
        val localConstructor = constructorRef
        val localConstructorFinal = localConstructor ?: ConnectionPairingClientExtras::class.java.getDeclaredConstructor(
                Map::class.java,
                Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // The trailing null fills the constructor's marker parameter.
        return localConstructorFinal.newInstance(
            regionalEndpointMapping,
            mask0,
            null
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: ConnectionPairingClientExtras?) {
        // Null values throw, so nullable output requires the nullSafe wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("regionalEndpointMapping")
        mapOfStringStringAdapter.toJson(writer, value_.regionalEndpointMapping)
        writer.endObject()
    }
}
