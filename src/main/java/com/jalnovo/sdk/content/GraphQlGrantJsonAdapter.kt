/*
 * Converts GraphQlGrant to and from a JSON object whose only recognised key is device, passing the
 * nested value to a DeviceGrant adapter taken from Moshi. Reading tolerates extra keys, and a
 * missing or null device gives null.
 */
package com.jalnovo.sdk.content

import com.jalnovo.sdk.internal.device.DeviceGrant
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GraphQlGrantJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GraphQlGrant>() {
    private val options: JsonReader.Options = JsonReader.Options.of("device")

    private val nullableDeviceGrantAdapter: JsonAdapter<DeviceGrant?> =
            moshi.adapter(DeviceGrant::class.java, emptySet(), "device")

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("GraphQlGrant").append(')') }

    override fun fromJson(reader: JsonReader): GraphQlGrant {
        var device: DeviceGrant? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is device. Any other key yields -1 and is skipped together with its value.
            when (reader.selectName(options)) {
                0 -> {
                    // device
                    device = nullableDeviceGrantAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If device appears more than once, the last value read is the one kept.
        return GraphQlGrant(device = device)
    }

    override fun toJson(writer: JsonWriter, value_: GraphQlGrant?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The device key is written even for a null value, and null handling is left to the nested
        // adapter.
        writer.name("device")
        nullableDeviceGrantAdapter.toJson(writer, value_.device)
        writer.endObject()
    }
}
