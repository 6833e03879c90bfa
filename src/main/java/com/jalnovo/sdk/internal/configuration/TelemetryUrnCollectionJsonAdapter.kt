/*
 * Converts TelemetryUrnCollection to and from a JSON object with a single urns array and hands the
 * array to a List<String> adapter from Moshi. When urns is missing, fromJson builds the object
 * through a cached reflective defaults constructor so the empty-list default applies. toJson
 * always writes the urns key.
 */
package com.jalnovo.sdk.internal.configuration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

class TelemetryUrnCollectionJsonAdapter(moshi: Moshi) : JsonAdapter<TelemetryUrnCollection>() {
    private val options: JsonReader.Options = JsonReader.Options.of("urns")

    /**
     * Requested as MutableList<String>, which is java.util.List at runtime, so it matches the
     * declared List<String> property.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java,
            String::class.java
        ), emptySet(), "urns"
    )

    @Volatile
    private var constructorRef: Constructor<TelemetryUrnCollection>? = null

    override fun toString(): String = StringBuilder(44)
        .append("GeneratedJsonAdapter(").append("TelemetryUrnCollection").append(')')
        .toString()

    override fun fromJson(reader: JsonReader): TelemetryUrnCollection {
        var urns: List<String>? = null
        // Bit 0 stays set until urns is read, marking it as absent.
        var mask1 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    urns = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("urns", "urns", reader)
                    mask1 = mask1 and 0xfffffffe.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // 0xfffffffe means urns was read, so the primary constructor is used; a mask still at -1
        // means it was absent, as in {} or an object with only unknown keys.
        if (mask1 == 0xfffffffe.toInt()) {
            return TelemetryUrnCollection(
                urns = urns!!
            )
        }

        var localConstructor: Constructor<TelemetryUrnCollection>? = this.constructorRef
        if (localConstructor == null) {
            localConstructor = TelemetryUrnCollection::class.java.getDeclaredConstructor(
                MutableList::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            this.constructorRef = localConstructor
        }

        // With mask1 still -1 and urns null, the constructor fills in emptyList().
        return localConstructor.newInstance(urns, mask1, null)
    }

    override fun toJson(writer: JsonWriter, value_: TelemetryUrnCollection?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("urns")
        listOfStringAdapter.toJson(writer, value_.urns)
        writer.endObject()
    }
}
