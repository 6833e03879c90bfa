/*
 * Converts SubscriptionClientConfiguration to and from a JSON object with the keys baseUrl,
 * endpoints and extras, passing each value to an adapter taken from the Moshi instance at
 * construction. While reading, a bit mask records which keys were seen. If all three keys appear,
 * the class is built directly. Otherwise a constructor found by reflection takes the mask and
 * fills in defaults, and it is cached in constructorRef.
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
 * The JSON adapter for [SubscriptionClientConfiguration] DTO's.
 */
class SubscriptionClientConfigurationJsonAdapter(moshi: Moshi) : JsonAdapter<SubscriptionClientConfiguration>() {

    /**
     * The index of each name here is what selectName returns and which branch fromJson takes, so
     * reordering the names means renumbering those branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("baseUrl", "endpoints", "extras")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "baseUrl")

    private val mapOfStringLinkAdapter: JsonAdapter<Map<String, Link>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableMap::class.java, String::class.java, Link::class.java
            ), emptySet(), "endpoints"
        )

    private val subscriptionClientExtrasAdapter: JsonAdapter<SubscriptionClientExtras> =
        moshi.adapter(SubscriptionClientExtras::class.java, emptySet(), "extras")

    /**
     * Cached default-filling constructor; volatile so that a reference stored by one thread is
     * seen by others, though concurrent first lookups may each use reflection.
     */
    @Volatile
    private var constructorRef: Constructor<SubscriptionClientConfiguration>? = null

    override fun toString(): String =
        StringBuilder(53)
            .append("GeneratedJsonAdapter(").append("SubscriptionClientConfiguration")
            .append(')')
            .toString()

    override fun fromJson(reader: JsonReader): SubscriptionClientConfiguration {
        var localConstructor: Constructor<SubscriptionClientConfiguration>? = constructorRef
        var baseUrl: String? = null
        var endpoints: Map<String, Link>? = null
        var extras: SubscriptionClientExtras? = null
        // Starts with every bit set; bits 0, 1 and 2 are cleared as baseUrl, endpoints and extras
        // are read, so a bit still set marks a parameter that takes its default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    baseUrl = stringAdapter.fromJson(reader)
                    if (baseUrl == null
                    ) {
                        // A present key holding JSON null is rejected rather than treated as
                        // missing.
                        throw Util.unexpectedNull("baseUrl", "baseUrl", reader)
                    }
                    mask = mask and -2
                }
                1 -> {
                    endpoints = mapOfStringLinkAdapter.fromJson(reader)
                    if (endpoints == null
                    ) {
                        throw Util.unexpectedNull("endpoints", "endpoints", reader)
                    }
                    mask = mask and -3
                }
                2 -> {
                    extras = subscriptionClientExtrasAdapter.fromJson(reader)
                    if (extras == null
                    ) {
                        throw Util.unexpectedNull("extras", "extras", reader)
                    }
                    mask = mask and -5
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 is -1 with the low three bits cleared, meaning all keys were read; with only baseUrl
        // present the mask is -2, so this is skipped and endpoints and extras take their defaults.
        if (mask == -8) {
            return SubscriptionClientConfiguration(baseUrl!!, endpoints!!, extras!!)
        }
        localConstructor = constructorRef
        if (localConstructor == null) {
            // The fourth Map parameter is passed null and its mask bit is never cleared, so it
            // always takes its default, and toJson does not write it.
            localConstructor = SubscriptionClientConfiguration::class.java.getDeclaredConstructor(
                String::class.java,
                Map::class.java,
                SubscriptionClientExtras::class.java,
                Map::class.java,
                Int::class.javaPrimitiveType!!,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = localConstructor
        }
        return localConstructor.newInstance(
            baseUrl, endpoints, extras, null, mask, /* DefaultConstructorMarker */null
        )
    }

    /**
     * Always writes all three keys in this order; a null value throws, so callers needing null
     * must wrap the adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: SubscriptionClientConfiguration?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("baseUrl")
        stringAdapter.toJson(writer, value_.baseUrl)
        writer.name("endpoints")
        mapOfStringLinkAdapter.toJson(writer, value_.endpoints)
        writer.name("extras")
        subscriptionClientExtrasAdapter.toJson(writer, value_.extras)
        writer.endObject()
    }
}
