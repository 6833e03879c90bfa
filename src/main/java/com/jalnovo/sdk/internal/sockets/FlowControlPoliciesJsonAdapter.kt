/*
 * Reads and writes FlowControlPolicies as a JSON object whose only recognised key is "policies".
 * Each list is handed to Moshi's adapter for List<FlowControlPolicy>. Reading ignores other keys
 * and throws when the list is null or absent, and writing rejects a null value.
 */
package com.jalnovo.sdk.internal.sockets

import com.jalnovo.sdk.sockets.FlowControlPolicy
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * A JSON adapter for [FlowControlPolicies].
 */
class FlowControlPoliciesJsonAdapter(moshi: Moshi) : JsonAdapter<FlowControlPolicies>() {

    /**
     * Pre-encoded key names let selectName match "policies" as index 0 without building a string.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("policies")

    private val listOfFlowControlPolicyAdapter =
            moshi.adapter<List<FlowControlPolicy>>(
                    Types.newParameterizedType(List::class.java,
                            FlowControlPolicy::class.java), emptySet(), "policies")

    override fun toString(): String {
        val sb = StringBuilder(41)
        sb.append("GeneratedJsonAdapter(").append("FlowControlPolicies").append(')')
        return sb.toString()
    }

    override fun fromJson(reader: JsonReader): FlowControlPolicies {
        reader.beginObject()
        var policies: List<FlowControlPolicy>? = null
        while (reader.hasNext()) {
            // selectName does not consume an unmatched name, so skipName and skipValue drop both
            // before the next key. A repeated "policies" key overwrites the earlier list.
            when (reader.selectName(options)) {
                0 -> {
                    policies = listOfFlowControlPolicyAdapter.fromJson(reader)
                    if (policies == null) {
                        throw Util.unexpectedNull("policies", "policies", reader)
                    }
                }
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reaching here with policies still null means the key never appeared.
        return FlowControlPolicies(
                policies = policies ?: throw Util.missingProperty("policies", "policies", reader))
    }

    override fun toJson(writer: JsonWriter, value_: FlowControlPolicies?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("policies")
        listOfFlowControlPolicyAdapter.toJson(writer, value_.policies)
        writer.endObject()
    }
}
