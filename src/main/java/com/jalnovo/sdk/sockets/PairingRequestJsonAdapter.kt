/*
 * Maps a PairingRequest to and from JSON made of an algorithm string plus nested application and
 * device objects. Each nested object is handed to its own adapter, taken from the same Moshi
 * instance, so the nested objects' own field rules apply inside them. fromJson gathers the three
 * values in any order, skips unknown keys, and checks for absence only after the object closes.
 * toJson writes the values as algorithm, application, device.
 */
package com.jalnovo.sdk.sockets

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PairingRequestJsonAdapter(moshi: Moshi) : JsonAdapter<PairingRequest>() {
    /**
     * Indexes 0, 1 and 2 map to algorithm, application and device in the when below. Unmatched
     * names yield -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("algorithm", "application", "device")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "algorithm"
    )

    /**
     * Nested adapters are resolved once, when the adapter is built. A type Moshi cannot adapt
     * therefore makes construction fail, not the first parse.
     */
    private val pairingRequestApplicationAdapter: JsonAdapter<PairingRequestApplication> =
        moshi.adapter(
            PairingRequestApplication::class.java, emptySet(), "application"
        )

    private val pairingRequestDeviceAdapter: JsonAdapter<PairingRequestDevice> =
        moshi.adapter(
            PairingRequestDevice::class.java, emptySet(), "device"
        )

    override fun toString(): String = "GeneratedJsonAdapter(PairingRequest)"

    override fun fromJson(reader: JsonReader): PairingRequest {
        var algorithm: String? = null
        var application: PairingRequestApplication? = null
        var device: PairingRequestDevice? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    algorithm = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "algorithm",
                        "algorithm", reader
                    )
                }

                1 -> {
                    // The nested adapter consumes the whole application object, so when it returns
                    // the reader sits at the next key of this object.
                    application =
                        pairingRequestApplicationAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "application", "application",
                            reader
                        )
                }

                2 -> {
                    device =
                        pairingRequestDeviceAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "device", "device",
                            reader
                        )
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An input such as {"algorithm":"x","device":{...}} passes the loop but throws here for
        // the absent application.
        return PairingRequest(
            algorithm = algorithm ?: throw Util.missingProperty("algorithm", "algorithm", reader),
            application = application ?: throw Util.missingProperty(
                "application", "application",
                reader
            ),
            device = device ?: throw Util.missingProperty("device", "device", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PairingRequest?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // The nested values are written by their own adapters inside this object's braces, giving
        // nested JSON objects.
        writer.beginObject()
        writer.name("algorithm")
        stringAdapter.toJson(writer, value_.algorithm)
        writer.name("application")
        pairingRequestApplicationAdapter.toJson(writer, value_.application)
        writer.name("device")
        pairingRequestDeviceAdapter.toJson(writer, value_.device)
        writer.endObject()
    }
}
