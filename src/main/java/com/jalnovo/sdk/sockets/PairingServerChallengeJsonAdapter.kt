/*
 * Reads and writes PairingServerChallenge as a JSON object with two required string fields,
 * challengeCode and verification. One string adapter serves both fields. The option table maps
 * each known name to an index that chooses which local to fill, so keys may arrive in any order.
 * The instance is built only after endObject, where an absent field becomes a missingProperty
 * error.
 */
package com.jalnovo.sdk.sockets

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ```
 * data class PairingServerChallenge(
 *   val challengeCode: String,
 *   val verification: String
 * )
 * ```
 */
class PairingServerChallengeJsonAdapter(moshi: Moshi) : JsonAdapter<PairingServerChallenge>() {
    /**
     * selectName returns 0 for challengeCode and 1 for verification, matching the when branches;
     * reordering these names without the branches would swap the fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("challengeCode", "verification")

    /**
     * Both fields reuse this one string adapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "challengeCode")

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter").append('(').append("PairingServerChallenge").append(')')
    }

    override fun fromJson(reader: JsonReader): PairingServerChallenge {
        var challengeCode: String? = null
        var verification: String? = null
        reader.beginObject()
        while (reader.hasNext()) {

            when (reader.selectName(options)) {
                0 -> challengeCode = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("challengeCode", "challengeCode", reader)
                // An explicit null for verification throws immediately, the same as for
                // challengeCode.
                1 -> verification = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("verification", "verification", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName then skipValue discard an unknown key together with its whole
                    // value, nested objects included, so extra fields do not break parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For input {"challengeCode":"a"} the loop ends with verification still null, so this step
        // throws missingProperty for verification.
        return PairingServerChallenge(
                challengeCode = challengeCode
                        ?: throw Util.missingProperty("challengeCode", "challengeCode", reader),
                verification = verification
                        ?: throw Util.missingProperty("verification", "verification", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PairingServerChallenge?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Fields are always written in the fixed order challengeCode, then verification.
        writer.beginObject()
        writer.name("challengeCode")
        stringAdapter.toJson(writer, value_.challengeCode)
        writer.name("verification")
        stringAdapter.toJson(writer, value_.verification)
        writer.endObject()
    }
}
