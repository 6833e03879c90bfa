/*
 * Reads and writes PairingResponse as a JSON object holding an algorithmParameter string and a
 * nested pairing value. The pairing part goes to whatever adapter Moshi supplies for Pairing,
 * while the string uses a String adapter. Parsing accepts keys in any order and ignores unknown
 * ones. It throws at once on an explicit null, and after the object closes on a missing key.
 */
package com.jalnovo.sdk.sockets

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PairingResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PairingResponse>() {
    /**
     * Position decides the branch: 0 is algorithmParameter and 1 is pairing.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("algorithmParameter", "pairing")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "algorithmParameter"
    )

    private val pairingAdapter: JsonAdapter<Pairing> =
        moshi.adapter(Pairing::class.java, emptySet(), "pairing")

    override fun toString(): String = "GeneratedJsonAdapter(PairingResponse)"

    override fun fromJson(reader: JsonReader): PairingResponse {
        var algorithmParameter: String? = null
        var pairing: Pairing? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    algorithmParameter = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "algorithmParameter",
                        "algorithmParameter", reader
                    )
                }

                1 -> {
                    // Pairing's adapter consumes its entire value, so nested keys never reach this
                    // loop's name matching.
                    pairing = pairingAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "pairing", "pairing",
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
        // With only {"pairing":{...}} given, construction stops at algorithmParameter and reports
        // it missing.
        return PairingResponse(
            algorithmParameter = algorithmParameter ?: throw Util.missingProperty(
                "algorithmParameter",
                "algorithmParameter", reader
            ),
            pairing = pairing ?: throw Util.missingProperty("pairing", "pairing", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PairingResponse?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("algorithmParameter")
        stringAdapter.toJson(writer, value_.algorithmParameter)
        writer.name("pairing")
        pairingAdapter.toJson(writer, value_.pairing)
        writer.endObject()
    }
}
