/*
 * Converts PairingServerChallengeClientResponse to and from a JSON object with one required string
 * field, challengeCode. Reading matches each name against a prebuilt option table and stores the
 * value in a local variable. The instance is built only after the object closes, so a missing or
 * null field fails with a Moshi exception that names the property. Writing rejects a null value
 * and emits the single field.
 */
package com.jalnovo.sdk.sockets

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ```
 * data class PairingServerChallengeClientResponse(
 *   val challengeCode: String
 * )
 * ```
 */
class PairingServerChallengeClientResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<PairingServerChallengeClientResponse>() {
    /**
     * selectName returns index 0 for challengeCode, which is what the when branch below expects.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("challengeCode")

    /**
     * The trailing name is the property label Moshi uses in this delegate's error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "challengeCode")

    override fun toString(): String = buildString(58) {
        append("GeneratedJsonAdapter").append('(').append("PairingServerChallengeClientResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): PairingServerChallengeClientResponse {
        var challengeCode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {

            when (reader.selectName(options)) {
                // An explicit JSON null throws here at once instead of leaving the field unset.
                0 -> challengeCode = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("challengeCode", "challengeCode", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the key never appeared, challengeCode is still null and missingProperty is thrown; a
        // repeated key overwrites the local, so the last value wins.
        return PairingServerChallengeClientResponse(
                challengeCode = challengeCode
                        ?: throw Util.missingProperty("challengeCode", "challengeCode", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PairingServerChallengeClientResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("challengeCode")
        stringAdapter.toJson(writer, value_.challengeCode)
        writer.endObject()
    }
}
