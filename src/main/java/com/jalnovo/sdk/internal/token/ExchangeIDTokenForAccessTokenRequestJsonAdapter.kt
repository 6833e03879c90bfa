/*
 * Converts ExchangeIDTokenForAccessTokenRequest to and from a JSON object with query, variables
 * and operationName. query and variables are required and must not be null. operationName may be
 * absent, and a bit mask records whether it was read. When operationName was read, the object is
 * built with the plain constructor. Otherwise a Kotlin defaults constructor, found by reflection
 * and cached, fills in the default. Writing always emits all three keys.
 */
package com.jalnovo.sdk.internal.token

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class ExchangeIDTokenForAccessTokenRequestJsonAdapter(moshi: Moshi) :
        JsonAdapter<ExchangeIDTokenForAccessTokenRequest>() {
    /**
     * The index of each name here is also its constructor parameter position, which the mask bits
     * rely on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("query", "variables",
            "operationName")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "query")

    private val exchangeIDTokenForAccessTokenRequestVariablesAdapter: JsonAdapter<ExchangeIDTokenForAccessTokenRequestVariables>
            = moshi.adapter(ExchangeIDTokenForAccessTokenRequestVariables::class.java, emptySet(),
            "variables")

    @Volatile
    private var constructorRef: Constructor<ExchangeIDTokenForAccessTokenRequest>? = null

    override fun toString(): String =
            buildString(58) {
      append("GeneratedJsonAdapter(").append("ExchangeIDTokenForAccessTokenRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): ExchangeIDTokenForAccessTokenRequest {
        var query: String? = null
        var variables: ExchangeIDTokenForAccessTokenRequestVariables? = null
        var operationName: String? = null
        // Every bit set means each defaultable parameter should take its default; bit 2 stands for
        // operationName, the third parameter.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    query = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("query", "query", reader)
                }
                1 -> {
                    variables =
                            exchangeIDTokenForAccessTokenRequestVariablesAdapter.fromJson(reader)
                                    ?: throw Util.unexpectedNull("variables", "variables", reader)
                }
                2 -> {
                    operationName = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("operationName", "operationName", reader)
                    // Clearing bit 2 turns -1 into 0xfffffffb (-5), marking operationName as
                    // supplied.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If only that bit is cleared, every parameter was read; operationName!! cannot fail
        // because the bit is cleared only after a non-null assignment.
        return if (mask0 == 0xfffffffb.toInt()) {
            ExchangeIDTokenForAccessTokenRequest(
                query = query ?: throw Util.missingProperty("query", "query", reader),
                variables = variables ?: throw Util.missingProperty("variables", "variables",
                        reader),
                operationName = operationName!!
            )
        } else {
            // The lookup matches the language's defaults constructor: three parameters, then an
            // int mask and a marker. When two threads race, the lookup is only repeated.
            val localConstructor: Constructor<ExchangeIDTokenForAccessTokenRequest> =
                this.constructorRef ?:
                    ExchangeIDTokenForAccessTokenRequest::class.java.getDeclaredConstructor(
                        String::class.java, ExchangeIDTokenForAccessTokenRequestVariables::class.java,
                        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
            // With bit 2 still set, the constructor ignores the null operationName and uses its
            // default; a missing query or variables throws before the call.
            localConstructor.newInstance(
                query ?: throw Util.missingProperty("query", "query", reader),
                variables ?: throw Util.missingProperty("variables", "variables", reader),
                operationName,
                mask0,
                null
            )
        }
    }

    /**
     * Writing all three keys means this output reads back through the plain-constructor path of
     * fromJson.
     */
    override fun toJson(writer: JsonWriter, value_: ExchangeIDTokenForAccessTokenRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("query")
        stringAdapter.toJson(writer, value_.query)
        writer.name("variables")
        exchangeIDTokenForAccessTokenRequestVariablesAdapter.toJson(writer, value_.variables)
        writer.name("operationName")
        stringAdapter.toJson(writer, value_.operationName)
        writer.endObject()
    }
}
