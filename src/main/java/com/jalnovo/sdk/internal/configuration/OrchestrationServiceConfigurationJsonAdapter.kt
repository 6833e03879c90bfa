/*
 * Converts OrchestrationServiceConfiguration to and from a JSON object with "client" and "extras"
 * keys, passing each value to a nested adapter taken from Moshi at construction. fromJson records
 * in a bit mask which keys appeared. When both appear it calls the plain constructor. Otherwise it
 * calls Kotlin's default-argument constructor, found by reflection and cached. toJson writes both
 * keys every time.
 */
package com.jalnovo.sdk.internal.configuration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OrchestrationServiceConfigurationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OrchestrationServiceConfiguration>() {
    /**
     * The positions here are the indices that selectName returns, so they must stay in step with
     * the 0 and 1 branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("client", "extras")

    private val defaultServiceClientDefinitionAdapter:
            JsonAdapter<DefaultServiceClientDefinition> =
        moshi.adapter(DefaultServiceClientDefinition::class.java, emptySet(), "client")

    private val nullServiceExtrasAdapter: JsonAdapter<NullServiceExtras> =
        moshi.adapter(NullServiceExtras::class.java, emptySet(), "extras")

    @Volatile
    private var constructorRef: Constructor<OrchestrationServiceConfiguration>? = null

    override fun toString(): String = "GeneratedJsonAdapter(${"OrchestrationServiceConfiguration"})"

    override fun fromJson(reader: JsonReader): OrchestrationServiceConfiguration {
        var client: DefaultServiceClientDefinition? = null
        var extras: NullServiceExtras? = null
        // Starts with every bit set. Bit 0 is cleared once client is read and bit 1 once extras is
        // read, so a bit still set marks a missing key.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown name yields -1 and is skipped along with its value. A repeated key
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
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
        // Example: reading both keys gives -1 & 0xfffffffe & 0xfffffffd = 0xfffffffc, which is the
        // only value that takes the direct path.
        if (mask0 == 0xfffffffc.toInt()) {
            return OrchestrationServiceConfiguration(client!!, extras!!)
        } else {
            val localConstructor: Constructor<OrchestrationServiceConfiguration> =
                this.constructorRef ?:
                    OrchestrationServiceConfiguration::class.java.getDeclaredConstructor(DefaultServiceClientDefinition::class.java, NullServiceExtras::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Fields that were never read are still null here. The bits still set in mask0 tell
            // the constructor to use their declared defaults instead.
            return localConstructor.newInstance(client, extras, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: OrchestrationServiceConfiguration?) {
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
