/*
 * Reads and writes MediaSecurityRequirements as a JSON object with one key, widevine, handing its
 * value to a WidevineSecurityRequirements adapter from Moshi. fromJson records in a one-bit mask
 * whether widevine was seen. When it was, the primary constructor is called; when it was not, a
 * cached reflective lookup of the Kotlin default-argument constructor lets the declared default
 * WidevineSecurityRequirements() be used.
 */
package com.jalnovo.sdk.internal.configuration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MediaSecurityRequirementsJsonAdapter(moshi: Moshi) : JsonAdapter<MediaSecurityRequirements>()
        {

    private val options: JsonReader.Options = JsonReader.Options.of("widevine")

    private val widevineSecurityRequirementsAdapter: JsonAdapter<WidevineSecurityRequirements> =
        moshi.adapter(WidevineSecurityRequirements::class.java, emptySet(), "widevine")

    @Volatile
    private var constructorRef: Constructor<MediaSecurityRequirements>? = null

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("MediaSecurityRequirements").append(')')
    }

    override fun fromJson(reader: JsonReader): MediaSecurityRequirements {
        var widevine: WidevineSecurityRequirements? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    widevine = widevineSecurityRequirementsAdapter.fromJson(reader)
                    if (widevine == null) {
                        throw Util.unexpectedNull("widevine", "widevine", reader)
                    }
                    // With a single property, assigning the mask outright gives the same result as
                    // clearing bit 0 from -1.
                    mask0 = 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // A missing widevine key leaves mask0 at -1, so the else branch runs with bit 0 set and
        // the constructor substitutes its default. An explicit JSON null never gets here, because
        // it throws above.
        if (mask0 == 0xfffffffe.toInt()) {
            // All parameters present in constructor order
            return MediaSecurityRequirements(
                widevine = widevine!!
            )
        } else {
            val localConstructor: Constructor<MediaSecurityRequirements> =
                this.constructorRef ?:
                        MediaSecurityRequirements::class.java.getDeclaredConstructor(
                    WidevineSecurityRequirements::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // widevine is null in this case and is ignored by the constructor because of the set
            // bit.
            return localConstructor.newInstance(
                widevine,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: MediaSecurityRequirements?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("widevine")
        widevineSecurityRequirementsAdapter.toJson(writer, value_.widevine)
        writer.endObject()
    }
}
