/*
 * Reads and writes Pairing as a JSON object whose "id" and "verification" keys both hold non-null
 * strings. fromJson reads the object in one pass, keeps the last value seen for each key and skips
 * unknown keys. After the object closes, it fails if either key was missing. toJson always writes
 * id before verification and refuses a null Pairing.
 */
package com.jalnovo.sdk.sockets

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class PairingJsonAdapter(moshi: Moshi) : JsonAdapter<Pairing>() {
    /**
     * Index 0 stands for id and 1 for verification; the when branches below depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "verification")

    /**
     * One String adapter is shared by both fields.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): Pairing {
        var id: String? = null
        var verification: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here fails at once, so an object such as
                // {"id":null,"verification":"x"} never reaches the missing-property checks.
                0 -> {
                    val parsedId = stringAdapter.fromJson(reader)
                    if(parsedId != null)
                        id = parsedId
                    else throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    val parsedVerification = stringAdapter.fromJson(reader)
                    if(parsedVerification != null)
                        verification = parsedVerification
                    else throw Util.unexpectedNull("verification", "verification", reader)
                } 
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value of an unknown key is skipped whole, nested objects included, so
                    // that the next key can be read.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // id is checked first, so an empty object reports id as missing, not verification.
        if(id != null) {
            if(verification != null)
                return Pairing(id, verification)
            else throw Util.missingProperty("verification", "verification", reader)
        } else throw Util.missingProperty("id", "id", reader)
    }

    override fun toJson(writer: JsonWriter, value_: Pairing?) {
        // Wrapping the adapter with nullSafe() is the way to write a null Pairing.
        if(value_ != null) {
            writer.beginObject()
            writer.name("id")
            stringAdapter.toJson(writer, value_.id)
            writer.name("verification")
            stringAdapter.toJson(writer, value_.verification)
            writer.endObject()
        } else {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
    }

    /**
     * 29 is the length of the built string: 21 for the prefix, 7 for the class name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Pairing").append(')')
    }
}
