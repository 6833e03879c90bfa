/*
 * Converts EntitlementServiceConfiguration to and from JSON with Moshi, using delegate adapters
 * from the supplied Moshi instance for its two keys, "client" and "extras". fromJson clears one
 * mask bit for each key it reads. When both keys are present, it calls the primary constructor
 * directly. Otherwise it looks up the synthetic defaults constructor by reflection, caches it, and
 * passes the mask so that Kotlin fills in the missing parameters. toJson writes both keys for any
 * non-null value.
 */
package com.jalnovo.sdk.internal.configuration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class EntitlementServiceConfigurationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EntitlementServiceConfiguration>() {
    /**
     * The order of the names fixes the indexes that selectName returns: 0 is client and 1 is
     * extras, which the when branches in fromJson rely on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("client", "extras")

    private val defaultServiceClientDefinitionAdapter:
            JsonAdapter<DefaultServiceClientDefinition> =
        moshi.adapter(DefaultServiceClientDefinition::class.java, emptySet(), "client")

    private val nullServiceExtrasAdapter: JsonAdapter<NullServiceExtras> =
        moshi.adapter(NullServiceExtras::class.java, emptySet(), "extras")

    @Volatile
    private var constructorRef: Constructor<EntitlementServiceConfiguration>? = null

    override fun toString(): String =
        "GeneratedJsonAdapter(EntitlementServiceConfiguration)"

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): EntitlementServiceConfiguration {
        // All bits start set, and each bit still set marks a missing parameter: bit 0 for client,
        // bit 1 for extras.
        var mask0 = -1
        var client: DefaultServiceClientDefinition? = null
        var extras: NullServiceExtras? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options are skipped along with their values, so extra JSON
                    // fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null here throws instead of falling back to the default client.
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
            // Clearing both bits turns -1 into -4 (-1 and ~1 is -2, then -2 and ~2 is -4), so both
            // locals are non-null here.
            EntitlementServiceConfiguration(
                client = client!!,
                extras = extras!!
            )
        } else {
            // If only "client" was read, the mask is -2 and bit 1 stays set, so the constructor
            // ignores the null extras and uses NullServiceExtras().
            val localConstructor: Constructor<EntitlementServiceConfiguration> =
                this.constructorRef ?:
                    EntitlementServiceConfiguration::class.java.getDeclaredConstructor(
                        DefaultServiceClientDefinition::class.java, NullServiceExtras::class.java,
                        Int::class.javaPrimitiveType!!, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
            // The trailing null fills the DefaultConstructorMarker parameter of the synthetic
            // constructor.
            localConstructor.newInstance(
                client,
                extras,
                mask0,
                null
            )
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: EntitlementServiceConfiguration?) {
        // Nullable values are handled only by wrapping this adapter with nullSafe().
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
