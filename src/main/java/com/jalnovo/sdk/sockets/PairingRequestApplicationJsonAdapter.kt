/*
 * Reads and writes PairingRequestApplication as a JSON object with the keys "id", "name" and
 * "version". Only version is required and must be non-null. id and name may be absent or JSON
 * null. fromJson collects the fields in one pass, skips unknown keys, and checks version after the
 * object closes. toJson writes all three keys in a fixed order.
 */
package com.jalnovo.sdk.sockets

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class PairingRequestApplicationJsonAdapter(moshi: Moshi) : JsonAdapter<PairingRequestApplication>() {
    /**
     * Index 0 stands for id, 1 for name and 2 for version, and the when branches depend on this
     * order.
     */
    private val options: JsonReader.Options = JsonReader.Options
        .of("id", "name", "version")

    /**
     * This is the same String adapter type as stringAdapter; nullness is decided by which branches
     * check the result for null.
     */
    private val nullableStringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "version")

    override fun fromJson(reader: JsonReader): PairingRequestApplication {
        var id: String? = null
        var name: String? = null
        var version: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null or an absent key both leave id null, and the same holds for
                    // name.
                    id = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    // Unlike id and name, a null version fails at once.
                    val parsedVersion = stringAdapter.fromJson(reader)
                    if(parsedVersion != null)
                        version = parsedVersion
                    else throw Util.unexpectedNull("version", "version", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object such as {"version":"1"} yields null id and null name.
        if(version != null)
            return PairingRequestApplication(id, name, version)
        else throw Util.missingProperty("version", "version", reader)
    }

    override fun toJson(writer: JsonWriter, value_: PairingRequestApplication?) {
        if(value_ != null) {
            writer.beginObject()
            writer.name("id")
            // A null id or name is passed to the adapter and not skipped here.
            nullableStringAdapter.toJson(writer, value_.id)
            writer.name("name")
            nullableStringAdapter.toJson(writer, value_.name)
            writer.name("version")
            stringAdapter.toJson(writer, value_.version)
            writer.endObject()
        } else {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
    }

    /**
     * 47 is the exact length: 21 for the prefix, 25 for the class name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("PairingRequestApplication").append(')')
    }
}
