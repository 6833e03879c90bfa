/*
 * Converts PairingRequestDevice to and from a JSON object with four string fields. Each incoming
 * name is matched against a fixed option table, and every value goes through one shared String
 * adapter. fromJson gathers values into nullable locals while names arrive in any order. It builds
 * the object only after the closing brace, so a field given as null fails at once, while a field
 * never given fails at the end. toJson writes the four names in a fixed order.
 */
package com.jalnovo.sdk.sockets

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PairingRequestDeviceJsonAdapter(moshi: Moshi) : JsonAdapter<PairingRequestDevice>() {
    /**
     * Index order here is what the when branches below rely on: 0 is manufacturer through 3 is
     * operatingSystemVersion, and a name that matches none yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "manufacturer",
        "model",
        "operatingSystem",
        "operatingSystemVersion"
    )

    /**
     * One String adapter is reused for all four fields because they share a type.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "manufacturer"
    )

    override fun toString(): String = "GeneratedJsonAdapter(PairingRequestDevice)"

    override fun fromJson(reader: JsonReader): PairingRequestDevice {
        var manufacturer: String? = null
        var model: String? = null
        var operatingSystem: String? = null
        var operatingSystemVersion: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws here instead of leaving the local unset, and a
                    // repeated key simply overwrites the earlier value.
                    manufacturer = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "manufacturer",
                        "manufacturer", reader
                    )
                }

                1 -> {
                    model = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "model", "model",
                        reader
                    )
                }

                2 -> {
                    operatingSystem =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "operatingSystem", "operatingSystem",
                            reader
                        )
                }

                3 -> {
                    operatingSystemVersion =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "operatingSystemVersion",
                            "operatingSystemVersion", reader
                        )
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue drops the whole value, nested objects or arrays included, so the
                    // loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absence is checked in field order, so if both manufacturer and model are missing, the
        // error names manufacturer.
        return PairingRequestDevice(
            manufacturer = manufacturer ?: throw Util.missingProperty("manufacturer", "manufacturer", reader),
            model = model ?: throw Util.missingProperty("model", "model", reader),
            operatingSystem = operatingSystem ?: throw Util.missingProperty(
                "operatingSystem", "operatingSystem",
                reader
            ),
            operatingSystemVersion = operatingSystemVersion ?: throw Util.missingProperty(
                "operatingSystemVersion",
                "operatingSystemVersion", reader
            )
        )
    }

    /**
     * Keys are written in declaration order whatever order they had on input, so a round trip may
     * reorder keys but keeps every value.
     */
    override fun toJson(writer: JsonWriter, value_: PairingRequestDevice?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("manufacturer")
        stringAdapter.toJson(writer, value_.manufacturer)
        writer.name("model")
        stringAdapter.toJson(writer, value_.model)
        writer.name("operatingSystem")
        stringAdapter.toJson(writer, value_.operatingSystem)
        writer.name("operatingSystemVersion")
        stringAdapter.toJson(writer, value_.operatingSystemVersion)
        writer.endObject()
    }
}
