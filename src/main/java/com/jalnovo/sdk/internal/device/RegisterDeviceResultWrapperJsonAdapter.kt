/*
 * Parses and writes the object that nests a RegisterDeviceResult under registerDevice. The inner
 * value is handled by an adapter fetched from Moshi when this one is built, so decoding __typename
 * happens there. This adapter only requires the outer key to be present and non-null, and it
 * ignores any other keys.
 */
package com.jalnovo.sdk.internal.device

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [RegisterDeviceResultWrapper].
 */
class RegisterDeviceResultWrapperJsonAdapter(moshi: Moshi) : JsonAdapter<RegisterDeviceResultWrapper>() {

    private val options: JsonReader.Options = JsonReader.Options.of("registerDevice")

    /**
     * Resolved once per adapter instance and reused for each read and write.
     */
    private val registerDeviceResultAdapter: JsonAdapter<RegisterDeviceResult> = moshi.adapter(RegisterDeviceResult::class.java, emptySet(), "registerDevice")

    override fun toString(): String {
        return java.lang.StringBuilder(49).append("GeneratedJsonAdapter(RegisterDeviceResultWrapper)").toString()
    }

    @Suppress("UnnecessaryVariable")
    override fun fromJson(reader: JsonReader): RegisterDeviceResultWrapper {
        var result: RegisterDeviceResult? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> result = registerDeviceResultAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "registerDevice", "registerDevice", reader
                )

                -1 -> {
                    // Both the name and the value of an unknown key must be consumed so that the
                    // next hasNext call sees the following member.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"other":1} skips the unknown key and then fails here because registerDevice
        // never appeared.
        return RegisterDeviceResultWrapper(
                result ?: throw Util.missingProperty("registerDevice", "registerDevice", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RegisterDeviceResultWrapper?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("registerDevice")
        registerDeviceResultAdapter.toJson(writer, value_.registerDevice)
        writer.endObject()
    }
}
