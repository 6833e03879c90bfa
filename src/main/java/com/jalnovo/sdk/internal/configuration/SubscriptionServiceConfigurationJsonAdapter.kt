/*
 * Converts SubscriptionServiceConfiguration to and from a JSON object with the keys client and
 * extras, passing each to whatever adapter the Moshi instance supplies for that type. fromJson
 * tracks seen keys in a bit mask. It then calls either the primary constructor or, when a key is
 * missing, a constructor found by reflection and cached in constructorRef that fills in defaults.
 * toJson always writes both keys.
 */
package com.jalnovo.sdk.internal.configuration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * A [JsonAdapter] for [SubscriptionServiceConfiguration]
 */
class SubscriptionServiceConfigurationJsonAdapter(moshi: Moshi) :
    JsonAdapter<SubscriptionServiceConfiguration>() {

    /**
     * Indices 0 and 1 match the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("client", "extras")

    private val subscriptionClientConfigurationAdapter: JsonAdapter<SubscriptionClientConfiguration> =
        moshi.adapter(
            SubscriptionClientConfiguration::class.java, emptySet(), "client"
        )

    private val nullServiceExtrasAdapter: JsonAdapter<NullServiceExtras> =
        moshi.adapter(
            NullServiceExtras::class.java, emptySet(), "extras"
        )

    @Volatile
    private var constructorRef: Constructor<SubscriptionServiceConfiguration>? = null

    override fun toString(): String =
        StringBuilder(54)
            .append("GeneratedJsonAdapter(").append("SubscriptionServiceConfiguration")
            .append(')')
            .toString()

    override fun fromJson(reader: JsonReader): SubscriptionServiceConfiguration {
        var localConstructor: Constructor<SubscriptionServiceConfiguration>? = constructorRef
        var client: SubscriptionClientConfiguration? = null
        var extras: NullServiceExtras? = null
        // Bit 0 tracks client and bit 1 tracks extras; a bit still set after reading means that
        // parameter takes its default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    client = subscriptionClientConfigurationAdapter.fromJson(reader)
                    if (client == null
                    ) {
                        // A null value for a present key is an error, not a default.
                        throw Util.unexpectedNull("client", "client", reader)
                    }
                    mask = mask and -2
                }
                1 -> {
                    extras = nullServiceExtrasAdapter.fromJson(reader)
                    if (extras == null
                    ) {
                        throw Util.unexpectedNull("extras", "extras", reader)
                    }
                    mask = mask and -3
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 is -1 with both low bits cleared; if only client appears the mask is -2, and the
        // constructor below gets extras as null with bit 1 set, so extras becomes
        // NullServiceExtras().
        if (mask == -4) {
            return SubscriptionServiceConfiguration(client!!, extras!!)
        }
        // Re-reads the cache so that a constructor stored by an earlier call is reused; otherwise
        // it is found by reflection and stored.
        localConstructor = constructorRef
        if (localConstructor == null) {
            localConstructor = SubscriptionServiceConfiguration::class.java.getDeclaredConstructor(
                SubscriptionClientConfiguration::class.java,
                NullServiceExtras::class.java,
                Int::class.javaPrimitiveType!!,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = localConstructor
        }
        return localConstructor.newInstance(
            client, extras, mask, /* DefaultConstructorMarker */null
        )
    }

    override fun toJson(
        writer: JsonWriter, value_: SubscriptionServiceConfiguration?
    ) {
        // A null value throws; wrap the adapter with nullSafe to write JSON null.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("client")
        subscriptionClientConfigurationAdapter.toJson(writer, value_.client)
        writer.name("extras")
        nullServiceExtrasAdapter.toJson(writer, value_.extras)
        writer.endObject()
    }
}
