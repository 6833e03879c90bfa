/*
 * Moshi adapter for ExternalActivationServiceConfiguration that reads and writes the "client" and
 * "extras" keys through delegate adapters from the given Moshi instance. While reading, a bit mask
 * records which keys appeared. With both present it uses the primary constructor. With either
 * missing it reflects on the synthetic defaults constructor once, caches it, and passes the mask
 * so the missing values get their Kotlin defaults. Writing always emits both keys and rejects a
 * null value.
 */
package com.jalnovo.sdk.internal.configuration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class ExternalActivationServiceConfigurationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ExternalActivationServiceConfiguration>() {
    /**
     * Index 0 means client and index 1 means extras, matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("client", "extras")

    private val defaultServiceClientDefinitionAdapter:
            JsonAdapter<DefaultServiceClientDefinition> =
        moshi.adapter(DefaultServiceClientDefinition::class.java, emptySet(), "client")

    private val nullServiceExtrasAdapter: JsonAdapter<NullServiceExtras> =
        moshi.adapter(NullServiceExtras::class.java, emptySet(), "extras")

    @Volatile
    private var constructorRef: Constructor<ExternalActivationServiceConfiguration>? = null

    override fun toString(): String =
        "GeneratedJsonAdapter(ExternalActivationServiceConfiguration)"

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): ExternalActivationServiceConfiguration {
        // Starts with every bit set; reading client clears bit 0 and reading extras clears bit 1.
        var mask0 = -1
        var client: DefaultServiceClientDefinition? = null
        var extras: NullServiceExtras? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognized keys are consumed with their values and otherwise ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for client throws through unexpectedNull; only an
                    // absent key gets the default.
                    client = defaultServiceClientDefinitionAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("client", "client", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    extras = nullServiceExtrasAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("extras", "extras", reader)
                    mask0 = mask0 and 2.inv()
                }
            }
        }
        reader.endObject()
        // Both fields present: call the primary constructor; otherwise fall back to the defaults constructor
        return if (mask0 == -4) {
            // Reached only when the mask is -4, meaning both bits 0 and 1 were cleared, so the
            // non-null assertions hold.
            ExternalActivationServiceConfiguration(
                client = client!!,
                extras = extras!!
            )
        } else {
            // For an object with only "extras", the mask is -3 (bit 0 still set), so the
            // constructor substitutes DefaultServiceClientDefinition() for the null client.
            val localConstructor: Constructor<ExternalActivationServiceConfiguration> =
                this.constructorRef ?:
                    ExternalActivationServiceConfiguration::class.java.getDeclaredConstructor(
                        DefaultServiceClientDefinition::class.java, NullServiceExtras::class.java,
                        Int::class.javaPrimitiveType!!, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
            // Arguments follow the synthetic constructor's signature: the two fields, the int
            // mask, then a null DefaultConstructorMarker.
            localConstructor.newInstance(
                client,
                extras,
                mask0,
                null
            )
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: ExternalActivationServiceConfiguration?) {
        // Callers must wrap the adapter with nullSafe() to write nulls.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("client")
        defaultServiceClientDefinitionAdapter.toJson(writer, value.client)

        writer.name("extras")
        nullServiceExtrasAdapter.toJson(writer, value.extras)

        writer.endObject()
    }
}
