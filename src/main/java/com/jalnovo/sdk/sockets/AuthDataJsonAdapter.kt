/*
 * Converts AuthData to and from JSON objects by reading the three required fields by name. Nested
 * application and device objects are delegated to adapters that Moshi supplies for those types.
 * fromJson collects values in any order into nullable locals, skips unknown keys, and constructs
 * AuthData only after endObject, so any field that is absent or null raises an error. toJson
 * writes accessToken, application and device in that order.
 */
package com.jalnovo.sdk.sockets

import com.jalnovo.sdk.internal.telemetry.dust.BaseDustClientData.Application
import com.jalnovo.sdk.internal.telemetry.dust.BaseDustClientData.WebSocketDustDevice
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ```
 * internal data class AuthData(
 *   val accessToken: kotlin.String,
 *   val application: com.jalnovo.sdk.internal.telemetry.dust.BaseDustClientData.Application,
 *   val device: com.jalnovo.sdk.internal.telemetry.dust.BaseDustClientData.WebSocketDustDevice
 * )
 * ```
 */
internal class AuthDataJsonAdapter(moshi: Moshi) : JsonAdapter<AuthData>() {
    /**
     * selectName returns a position in this list, so branches 0, 1 and 2 in fromJson depend on
     * this order; adding a key means adding a matching branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "accessToken",
        "application",
        "device"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "accessToken")

    /**
     * The nested types' adapters come from the same Moshi instance, so the JSON shape of
     * application and device is defined there, not here.
     */
    private val applicationAdapter: JsonAdapter<Application> = moshi.adapter(Application::class.java, emptySet(),
        "application")

    private val webSocketDustDeviceAdapter: JsonAdapter<WebSocketDustDevice> = moshi.adapter(WebSocketDustDevice::class.java, emptySet(),
        "device")

    public override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("AuthData").append(')') }

    public override fun fromJson(reader: JsonReader): AuthData {
        var accessToken: String? = null
        var application: Application? = null
        var device: WebSocketDustDevice? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for any field throws immediately with the field name and reader
                // path; a missing field is caught instead by the checks after endObject.
                0 -> accessToken = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("accessToken",
                        "accessToken", reader)
                1 -> application = applicationAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("application",
                        "application", reader)
                2 -> device = webSocketDustDeviceAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("device", "device",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: an object holding accessToken and application but no device key reaches this
        // point with device still null, so missingProperty is thrown for device.
        return AuthData(
            accessToken = accessToken ?:
                throw Util.missingProperty("accessToken", "accessToken", reader),
            application = application ?:
                throw Util.missingProperty("application", "application", reader),
            device = device ?: throw Util.missingProperty("device", "device", reader)
        )
    }

    /**
     * Null input throws rather than writing JSON null; wrap with nullSafe for nullable output.
     */
    public override fun toJson(writer: JsonWriter, value_: AuthData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("accessToken")
        stringAdapter.toJson(writer, value_.accessToken)
        writer.name("application")
        applicationAdapter.toJson(writer, value_.application)
        writer.name("device")
        webSocketDustDeviceAdapter.toJson(writer, value_.device)
        writer.endObject()
    }
}
