/*
 * Converts the single-field request variables object to and from JSON with Moshi, and hands the
 * nested registerDevice value to an adapter resolved from the Moshi instance at construction.
 * Reading scans the object's keys, keeps the last registerDevice value and skips any other key.
 * Writing emits exactly that one key.
 */
package com.jalnovo.sdk.internal.device

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [RegisterDeviceMutationRequestVariables].
 */
class RegisterDeviceMutationRequestVariablesJsonAdapter(moshi: Moshi) : JsonAdapter<RegisterDeviceMutationRequestVariables>() {

    /**
     * Index 0 of these options is the only name selectName can match, and every other key yields
     * -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("registerDevice")

    private val registerDeviceInputAdapter: JsonAdapter<RegisterDeviceInput> = moshi.adapter(RegisterDeviceInput::class.java, emptySet(), "registerDevice")

    override fun toString(): String {
        return java.lang.StringBuilder(60).append("GeneratedJsonAdapter(RegisterDeviceMutationRequestVariables)").toString()
    }

    @Suppress("UnnecessaryVariable")
    override fun fromJson(reader: JsonReader): RegisterDeviceMutationRequestVariables {
        var result: RegisterDeviceInput? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here throws rather than being stored. If the key appears twice, the
                // later value replaces the earlier one.
                0 -> result = registerDeviceInputAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "registerDevice", "registerDevice", reader
                )

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent key leaves result null, so construction throws a missing-property error
        // instead of building an incomplete object.
        return RegisterDeviceMutationRequestVariables(
                result ?: throw Util.missingProperty("registerDevice", "registerDevice", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RegisterDeviceMutationRequestVariables?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("registerDevice")
        registerDeviceInputAdapter.toJson(writer, value_.registerDevice)
        writer.endObject()
    }
}
