/*
 * Converts FlexServiceConfiguration to and from a JSON object with the keys client and extras. The
 * client value is handed to the FlexServiceClientDefinition adapter taken from Moshi, so nested
 * client JSON follows that adapter's rules. fromJson records the keys it found in mask0. With both
 * present it calls the constructor directly; otherwise it uses a cached reflective constructor
 * that fills in the defaults. toJson writes both keys every time.
 */
package com.jalnovo.sdk.internal.configuration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FlexServiceConfigurationJsonAdapter(moshi: Moshi) : JsonAdapter<FlexServiceConfiguration>() {
    /**
     * The index of each name must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("client",
            "extras")

    private val flexServiceClientDefinitionAdapter: JsonAdapter<FlexServiceClientDefinition> =
            moshi.adapter(FlexServiceClientDefinition::class.java, emptySet(), "client")

    private val nullServiceExtrasAdapter: JsonAdapter<NullServiceExtras> =
            moshi.adapter(NullServiceExtras::class.java, emptySet(), "extras")

    @Volatile
    private var constructorRef: Constructor<FlexServiceConfiguration>? = null

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("FlexServiceConfiguration").append(')') }

    override fun fromJson(reader: JsonReader): FlexServiceConfiguration {
        var client: FlexServiceClientDefinition? = null
        var extras: NullServiceExtras? = null
        // Bit 0 marks client as missing and bit 1 marks extras; each bit is cleared when its key
        // is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for client throws instead of using
                    // FlexServiceClientDefinition().
                    client = flexServiceClientDefinitionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("client",
                            "client", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    extras = nullServiceExtrasAdapter.fromJson(reader) ?: throw Util.unexpectedNull("extras", "extras",
                            reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both keys read gives 0xfffffffc. With only "client" present, mask0 is 0xfffffffd, and
        // bit 1 still set makes the reflective path build NullServiceExtras().
        if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set.
            return FlexServiceConfiguration(client!!, extras!!)
        }

        // Some parameters are missing; use the synthetic defaults constructor.
        val localConstructor: Constructor<FlexServiceConfiguration> = this.constructorRef ?:
                FlexServiceConfiguration::class.java.getDeclaredConstructor(FlexServiceClientDefinition::class.java,
                NullServiceExtras::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // A missing field is passed as null, and its set bit in mask0 tells the constructor to use
        // the default.
        return localConstructor.newInstance(client, extras, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: FlexServiceConfiguration?) {
        if (value_ == null) {
            // This adapter does not accept null values; a nullSafe wrapper must handle them.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("client")
        flexServiceClientDefinitionAdapter.toJson(writer, value_.client)
        writer.name("extras")
        nullServiceExtrasAdapter.toJson(writer, value_.extras)
        writer.endObject()
    }
}
