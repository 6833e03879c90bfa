/*
 * Reads and writes PaywallServiceConfiguration as a JSON object with "client" and "extras" keys,
 * passing each value to an adapter taken from Moshi. fromJson tracks the keys it finds in a mask.
 * With both present it calls the constructor directly. Otherwise it calls the defaults-aware
 * constructor, so a missing key gets DefaultServiceClientDefinition() or NullServiceExtras().
 */
package com.jalnovo.sdk.internal.configuration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PaywallServiceConfigurationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PaywallServiceConfiguration>() {
    private val options: JsonReader.Options = JsonReader.Options.of("client", "extras")

    private val defaultServiceClientDefinitionAdapter:
            JsonAdapter<DefaultServiceClientDefinition> =
        moshi.adapter(DefaultServiceClientDefinition::class.java, emptySet(), "client")

    private val nullServiceExtrasAdapter: JsonAdapter<NullServiceExtras> =
        moshi.adapter(NullServiceExtras::class.java, emptySet(), "extras")

    /**
     * Holds the constructor found by reflection after its first use, so later partial objects skip
     * the lookup. Volatile makes the stored reference visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<PaywallServiceConfiguration>? = null

    override fun toString(): String = "GeneratedJsonAdapter(${"PaywallServiceConfiguration"})"

    override fun fromJson(reader: JsonReader): PaywallServiceConfiguration {
        var client: DefaultServiceClientDefinition? = null
        var extras: NullServiceExtras? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for either key throws rather than falling back to the default.
                    // Only an absent key gets the default.
                    client = defaultServiceClientDefinitionAdapter.fromJson(reader)
                    if (client == null) {
                        throw Util.unexpectedNull("client", "client", reader)
                    }
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    extras = nullServiceExtrasAdapter.fromJson(reader)
                    if (extras == null) {
                        throw Util.unexpectedNull("extras", "extras", reader)
                    }
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // Example: input with only "extras" leaves mask0 at 0xfffffffd, which is not 0xfffffffc.
        // The reflective path runs with bit 0 still set, so client takes
        // DefaultServiceClientDefinition().
        if (mask0 == 0xfffffffc.toInt()) {
            return PaywallServiceConfiguration(client!!, extras!!)
        } else {
            val localConstructor: Constructor<PaywallServiceConfiguration> =
                this.constructorRef ?:
                    PaywallServiceConfiguration::class.java.getDeclaredConstructor(DefaultServiceClientDefinition::class.java, NullServiceExtras::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The trailing null fills the marker parameter that sets this constructor's signature
            // apart from the plain one.
            return localConstructor.newInstance(client, extras, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: PaywallServiceConfiguration?) {
        // Null input is rejected, and callers that need null must wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("client")
        defaultServiceClientDefinitionAdapter.toJson(writer, value_.client)
        writer.name("extras")
        nullServiceExtrasAdapter.toJson(writer, value_.extras)
        writer.endObject()
    }
}
