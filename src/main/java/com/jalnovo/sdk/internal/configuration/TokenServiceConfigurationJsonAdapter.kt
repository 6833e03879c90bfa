/*
 * Converts TokenServiceConfiguration to and from a JSON object with the keys client and extras,
 * passing each value to an adapter obtained from the Moshi instance. fromJson accepts the keys in
 * any order and records the ones it saw in a bit mask. It then builds the object either directly
 * or through the Kotlin defaults constructor, whose reflective handle is cached in constructorRef.
 * toJson writes both keys every time, so its output never depends on defaults.
 */
package com.jalnovo.sdk.internal.configuration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * A [com.squareup.moshi.JsonAdapter] for [TokenServiceConfiguration].
 */
@Suppress("DEPRECATION")
internal class TokenServiceConfigurationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TokenServiceConfiguration>() {
    /**
     * The key order here fixes the indexes that selectName returns: 0 for client, 1 for extras,
     * and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "client",
        "extras")

    private val tokenServiceClientDefinitionAdapter: JsonAdapter<TokenServiceClientDefinition>
            = moshi.adapter(TokenServiceClientDefinition::class.java,
                emptySet(), "client")

    private val tokenExtrasAdapter: JsonAdapter<TokenExtras> =
        moshi.adapter(TokenExtras::class.java,
            emptySet(), "extras")

    @Volatile
    private var constructorRef: Constructor<TokenServiceConfiguration>? = null

    override fun toString(): String {
        // The capacity of 47 is 21 for the prefix, 25 for the type name and 1 for the closing
        // parenthesis.
        val sb = StringBuilder(47)
        sb.append("GeneratedJsonAdapter(").append("TokenServiceConfiguration").append(')')
        return sb.toString()
    }

    @Suppress("PrivatePropertyName")
    override fun fromJson(reader: JsonReader): TokenServiceConfiguration {
        var client: TokenServiceClientDefinition? = null
        var extras: TokenExtras? = null

        // All bits start set, and each key read clears its own bit: client clears bit 0 (-1
        // becomes -2) and extras clears bit 1 (-2 becomes -4).
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws a JsonDataException that names the field, so
                    // null is never stored.
                    client = tokenServiceClientDefinitionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("client", "client", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    extras = tokenExtrasAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("extras", "extras", reader)
                    mask = mask and 2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A mask of -4 means both keys were present, so the non-null assertions below hold and no
        // reflection is needed.
        if (mask == -4) {
            @Suppress("UNCHECKED_CAST")
            return TokenServiceConfiguration(           // nonnull (initialized to non-null/undefined value)
                client!!,
                extras!!       // nonnull (initialized to non-null/undefined value)
           )
        } else {
            @Suppress("DEPRECATION")
            val constructor = constructorRef ?: TokenServiceConfiguration::class.java.getDeclaredConstructor(
                com.jalnovo.sdk.internal.configuration.TokenServiceClientDefinition::class.java,
                TokenExtras::class.java,

                Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }

            // Each set bit in mask tells the synthetic constructor to use the declared default for
            // that parameter instead of the null passed here, and the trailing null fills the
            // marker parameter.
            return constructor.newInstance(
                client,
                extras,
                mask,
                null
           )
        }
    }

    override fun toJson(writer: JsonWriter, value_: TokenServiceConfiguration?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("client")
        this.tokenServiceClientDefinitionAdapter.toJson(writer, value_.client)
        writer.name("extras")
        this.tokenExtrasAdapter.toJson(writer, value_.extras)
        writer.endObject()
    }

}
