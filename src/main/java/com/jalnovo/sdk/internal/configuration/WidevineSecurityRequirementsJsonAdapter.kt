/*
 * Converts WidevineSecurityRequirements to and from a JSON object with the keys enabled and
 * minimumSecurityLevel, using Moshi's Boolean adapter and the adapter Moshi supplies for the level
 * type. fromJson marks each key it reads by clearing a bit in a mask. With both keys present it
 * calls the constructor directly; otherwise it uses the cached defaults constructor so that
 * missing fields take the class defaults.
 */
package com.jalnovo.sdk.internal.configuration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * A [com.squareup.moshi.JsonAdapter] for [WidevineSecurityRequirements].
 */
@Suppress("DEPRECATION")
internal class WidevineSecurityRequirementsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WidevineSecurityRequirements>() {
    /**
     * enabled is index 0 and minimumSecurityLevel is index 1; any other key gives -1 and is
     * skipped together with its value.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "enabled",
        "minimumSecurityLevel")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "enabled")

    private val widevineSecurityLevelAdapter: JsonAdapter<WidevineSecurityLevel> =
            moshi.adapter(
                    WidevineSecurityLevel::class.java,
                    emptySet(),
                    "minimumSecurityLevel")

    @Volatile
    private var constructorRef: Constructor<WidevineSecurityRequirements>? = null

    override fun toString(): String {
        // The capacity of 50 is 21 prefix characters plus 28 for the type name plus 1 for the
        // closing parenthesis.
        val sb = StringBuilder(50)
        sb.append("GeneratedJsonAdapter(").append("WidevineSecurityRequirements").append(')')
        return sb.toString()
    }

    @Suppress("PrivatePropertyName")
    override fun fromJson(reader: JsonReader): WidevineSecurityRequirements {
        // false and null are placeholders: when a key is missing, its mask bit stays set and the
        // constructor substitutes the class default instead.
        var enabled: Boolean? = false
        var minimumSecurityLevel: WidevineSecurityLevel? = null

        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    enabled = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("enabled", "enabled", reader)
                    // Reading enabled takes the mask from -1 to -2, and reading
                    // minimumSecurityLevel then clears bit 1, reaching -4 when both keys are
                    // present.
                    mask = mask and 1.inv()
                }
                1 -> {
                    // A JSON null for the level, like one for enabled, throws a JsonDataException
                    // that names the field.
                    minimumSecurityLevel = widevineSecurityLevelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("minimumSecurityLevel", "minimumSecurityLevel", reader)
                    mask = mask and 2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        if (mask == -4) {
            @Suppress("UNCHECKED_CAST")
            return WidevineSecurityRequirements(           // nonnull (initialized to non-null/undefined value)
                   enabled!!,
                   minimumSecurityLevel!!       // nonnull (initialized to non-null/undefined value)
            )
        } else {
            // For example, {"enabled":true} leaves mask at -2 with bit 1 still set, so the result
            // has enabled true and minimumSecurityLevel level3.
            @Suppress("DEPRECATION")
            val constructor = constructorRef ?: WidevineSecurityRequirements::class.java.getDeclaredConstructor(
                Boolean::class.java,
                com.jalnovo.sdk.internal.configuration.WidevineSecurityLevel::class.java,
                Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }

           return constructor.newInstance(
               enabled,
               minimumSecurityLevel,
               mask,
               null
           )
        }
    }

    /**
     * Both keys are written in a fixed order, so the output always carries the level even when it
     * is the default.
     */
    override fun toJson(writer: JsonWriter, value_: WidevineSecurityRequirements?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("enabled")
        this.booleanAdapter.toJson(writer, value_.enabled)

        writer.name("minimumSecurityLevel")
        this.widevineSecurityLevelAdapter.toJson(writer, value_.minimumSecurityLevel)

        writer.endObject()
    }
}
