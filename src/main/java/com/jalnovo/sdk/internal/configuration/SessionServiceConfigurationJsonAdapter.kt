/*
 * Converts SessionServiceConfiguration to and from JSON with Moshi, passing the client and extras
 * objects to adapters taken from the shared Moshi instance. fromJson records which keys it has
 * seen in a bitmask. When both keys appear it calls the plain constructor; otherwise it calls a
 * reflectively found synthetic constructor that fills the absent properties with their Kotlin
 * defaults. That constructor is cached after the first lookup. toJson writes both properties in a
 * fixed order and rejects a null value.
 */
package com.jalnovo.sdk.internal.configuration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class SessionServiceConfigurationJsonAdapter(moshi: Moshi) : JsonAdapter<SessionServiceConfiguration>() {

    private val options: JsonReader.Options = JsonReader.Options.of("client", "extras")

    private val defaultServiceClientDefinitionAdapter:
        JsonAdapter<DefaultServiceClientDefinition> =
            moshi.adapter<DefaultServiceClientDefinition>(DefaultServiceClientDefinition::class.java,
            emptySet<Annotation>(), "client")


    private val nullServiceExtrasAdapter: JsonAdapter<NullServiceExtras> =
            moshi.adapter<NullServiceExtras>(NullServiceExtras::class.java, emptySet<Annotation>(),
            "extras")

    @Volatile
    private var constructorRef: Constructor<SessionServiceConfiguration>? = null

    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("SessionServiceConfiguration").append(')')
    }

    override fun fromJson(reader: JsonReader): SessionServiceConfiguration {
        var client: DefaultServiceClientDefinition? = null
        var extras: NullServiceExtras? = null
        // Starts with every bit set; reading client clears bit 0 and reading extras clears bit 1.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is an error here rather than a cue to use the default.
                    client = defaultServiceClientDefinitionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("client",
                        "client", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    extras = nullServiceExtrasAdapter.fromJson(reader) ?: throw Util.unexpectedNull("extras",
                        "extras", reader)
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
        // Example: if only client is present the mask is 0xfffffffe, so the reflective path runs
        // and the still-set bit 1 makes the constructor use the default extras.
        return if (mask0 == 0xfffffffc.toInt()) {
            SessionServiceConfiguration(
                client = client!!,
                extras = extras!!
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<SessionServiceConfiguration> =
                this.constructorRef ?:
                    SessionServiceConfiguration::class.java.getDeclaredConstructor(
                            DefaultServiceClientDefinition::class.java, NullServiceExtras::class.java,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                                this.constructorRef = it
                            }
            localConstructor.newInstance(
                client,
                extras,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: SessionServiceConfiguration?) {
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
