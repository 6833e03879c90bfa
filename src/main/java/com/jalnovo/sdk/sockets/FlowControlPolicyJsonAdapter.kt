/*
 * Reads and writes FlowControlPolicy as a JSON object with the keys "policy" and "eventTypes".
 * fromJson walks the object once and matches each key by its index in options. It hands each value
 * to an adapter fetched from the Moshi instance at construction and skips unknown keys. It checks
 * for missing keys and builds the result only after the object closes. toJson writes both keys in
 * a fixed order and refuses a null value.
 */
package com.jalnovo.sdk.sockets

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class FlowControlPolicyJsonAdapter(moshi: Moshi) : JsonAdapter<FlowControlPolicy>() {
    /**
     * selectName returns an index in this order, so 0 is policy and 1 is eventTypes; changing the
     * order means changing the when branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("policy", "eventTypes")

    /**
     * Whatever adapter this Moshi instance holds for FlowControlPolicyType decides how the policy
     * value is read and written.
     */
    private val flowControlPolicyTypeAdapter: JsonAdapter<FlowControlPolicyType> =
        moshi.adapter(FlowControlPolicyType::class.java, emptySet(), "policy")
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "eventTypes")
    override fun fromJson(reader: JsonReader): FlowControlPolicy {
        var policy: FlowControlPolicyType? = null
        var eventTypes: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key is accepted and the last value wins, because each branch overwrites
            // its variable.
            when (reader.selectName(options)) {
                0 -> {
                    val parsedPolicy = flowControlPolicyTypeAdapter.fromJson(reader)
                    if(parsedPolicy != null)
                        policy = parsedPolicy
                    else throw Util.unexpectedNull("policy", "policy", reader)
                }
                1 -> {
                    val list =  listOfStringAdapter.fromJson(reader)
                    if(list != null)
                        eventTypes = list
                    else throw Util.unexpectedNull("eventTypes", "eventTypes", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The name and its value must both be skipped so that the reader stops at the
                    // next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A JSON null fails earlier, inside the loop, with unexpectedNull; a key that never
        // appears is reported only here.
        if(policy != null) {
            if(eventTypes != null)
                return FlowControlPolicy(policy, eventTypes)
            else throw Util.missingProperty("eventTypes", "eventTypes", reader)
        }
        else throw Util.missingProperty("policy", "policy", reader)
    }

    override fun toJson(writer: JsonWriter, value_: FlowControlPolicy?) {
        // A null value is rejected instead of being written as JSON null.
        if(value_ != null) {
            writer.beginObject()
            writer.name("policy")
            flowControlPolicyTypeAdapter.toJson(writer, value_.policy)
            writer.name("eventTypes")
            listOfStringAdapter.toJson(writer, value_.eventTypes)
            writer.endObject()
        } else {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
    }

    /**
     * 39 is the exact length of the result: 21 for the prefix, 17 for the class name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("FlowControlPolicy").append(')')
    }
}
