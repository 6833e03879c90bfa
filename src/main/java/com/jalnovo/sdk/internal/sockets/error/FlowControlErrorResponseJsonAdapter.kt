/*
 * Moshi adapter for FlowControlErrorResponse. It reads and writes an object whose only required
 * field, errors, is a list whose elements go through a FlowControlError adapter obtained from
 * Moshi. Other fields are skipped on read.
 */
package com.jalnovo.sdk.internal.sockets.error

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class FlowControlErrorResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FlowControlErrorResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("errors")

    /**
     * The parameterized List<FlowControlError> type lets Moshi build a collection adapter that
     * delegates to the element adapter.
     */
    private val listOfFlowControlErrorAdapter: JsonAdapter<List<FlowControlError>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
        FlowControlError::class.java), emptySet(), "errors")

    override fun toString(): String = buildString(46) {
            append("GeneratedJsonAdapter(").append("FlowControlErrorResponse").append(')')
        }

    override fun fromJson(reader: JsonReader): FlowControlErrorResponse {
        var errors: List<FlowControlError>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An errors field set to JSON null throws, while an empty array is accepted and
                // gives an empty list.
                0 -> errors = listOfFlowControlErrorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errors", "errors", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This is reached only after the whole object is consumed, so a missing errors field is
        // reported here.
        return FlowControlErrorResponse(
            errors = errors ?: throw Util.missingProperty("errors", "errors", reader)
        )
    }

    /**
     * A null value is refused rather than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: FlowControlErrorResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("errors")
        listOfFlowControlErrorAdapter.toJson(writer, value_.errors)
        writer.endObject()
    }
}
