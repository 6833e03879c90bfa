/*
 * Converts SubscriptionClientExtras to and from a JSON object whose only known key is
 * getSubscriptionsRegionalEndpoints, reading its value through a string-to-string map adapter and
 * skipping any other keys. When that key is missing, a constructor found by reflection and cached
 * in constructorRef builds the object with its default instead.
 */
package com.jalnovo.sdk.internal.configuration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SubscriptionClientExtrasJsonAdapter(moshi: Moshi) : JsonAdapter<SubscriptionClientExtras>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("getSubscriptionsRegionalEndpoints")

    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableMap::class.java, String::class.java, String::class.java
            ), emptySet(), "getSubscriptionsRegionalEndpoints"
        )

    /**
     * Looked up on the first read that lacks the key; volatile so that other threads see the
     * stored reference.
     */
    @Volatile
    private var constructorRef: Constructor<SubscriptionClientExtras>? = null

    override fun toString(): String =
        StringBuilder(46)
            .append("GeneratedJsonAdapter(").append("SubscriptionClientExtras")
            .append(')')
            .toString()

    override fun fromJson(reader: JsonReader): SubscriptionClientExtras {
        var localConstructor: Constructor<SubscriptionClientExtras>? = constructorRef
        var getSubscriptionsRegionalEndpoints: Map<String, String>? = null
        // Bit 0 still set after reading means the map parameter should take its default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    getSubscriptionsRegionalEndpoints = mapOfStringStringAdapter.fromJson(reader)
                    if (getSubscriptionsRegionalEndpoints == null
                    ) {
                        // An explicit JSON null for the key fails instead of falling back to the
                        // empty default.
                        throw Util.unexpectedNull(
                            "getSubscriptionsRegionalEndpoints", "getSubscriptionsRegionalEndpoints", reader
                        )
                    }
                    mask = mask and -2
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with bit 0 cleared is -2, so the key was read and the primary constructor is used;
        // for {} the mask stays -1 and the constructor below yields the empty default map.
        if (mask == -2) {
            return SubscriptionClientExtras(getSubscriptionsRegionalEndpoints!!)
        }
        localConstructor = constructorRef
        if (localConstructor == null) {
            localConstructor = SubscriptionClientExtras::class.java.getDeclaredConstructor(
                Map::class.java,
                Int::class.javaPrimitiveType!!,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = localConstructor
        }
        return localConstructor.newInstance(
            getSubscriptionsRegionalEndpoints, mask, /* DefaultConstructorMarker */null
        )
    }

    /**
     * Writes the map under its single key even when it is empty; a null value throws.
     */
    override fun toJson(writer: JsonWriter, value_: SubscriptionClientExtras?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("getSubscriptionsRegionalEndpoints")
        mapOfStringStringAdapter.toJson(writer, value_.getSubscriptionsRegionalEndpoints)
        writer.endObject()
    }
}
