/*
 * Reads and writes ExchangeDeviceGrantForAccessTokenMutationRequest as a JSON object with the keys
 * query, variables and operationName. fromJson matches each key against a prebuilt options table.
 * It hands both strings to one shared String adapter and the variables object to its own adapter.
 * A bit mask records whether operationName appeared. After the object closes, the request is built
 * either by a direct constructor call or, when operationName was absent, by a cached, reflectively
 * found constructor that fills in the default.
 */
package com.jalnovo.sdk.internal.device

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class ExchangeDeviceGrantForAccessTokenMutationRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ExchangeDeviceGrantForAccessTokenMutationRequest>() {
    /**
     * Key order here sets the indices selectName returns: 0 for query, 1 for variables, 2 for
     * operationName.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("query", "variables",
            "operationName")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "query")

    private val exchangeDeviceGrantForAccessTokenMutationRequestVariablesAdapter: JsonAdapter<ExchangeDeviceGrantForAccessTokenMutationRequestVariables> =
            moshi.adapter<ExchangeDeviceGrantForAccessTokenMutationRequestVariables>(ExchangeDeviceGrantForAccessTokenMutationRequestVariables::class.java,
            emptySet(), "variables")

    @Volatile
    private var constructorRef:
            Constructor<ExchangeDeviceGrantForAccessTokenMutationRequest>?
            = null

    override fun toString(): String = buildString(70) {
            append("GeneratedJsonAdapter(").append("ExchangeDeviceGrantForAccessTokenMutationRequest").append(')')
        }

    override fun fromJson(reader: JsonReader): ExchangeDeviceGrantForAccessTokenMutationRequest {
        var query: String? = null
        var variables: ExchangeDeviceGrantForAccessTokenMutationRequestVariables? = null
        var operationName: String? = null
        // All bits start set; bit 2 (value 4) stands for operationName and is cleared once that
        // key is read, and a bit still set tells the constructor to use the default for that
        // parameter.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns -1 for any key not in options, and such keys are skipped with their values,
            // so unknown fields are ignored rather than rejected.
            when (reader. selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for a key throws here, which is distinct from the key
                    // being absent; absence is caught only after the loop.
                    query = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("query",
                            "query", reader)
                }
                1 -> {
                    variables = exchangeDeviceGrantForAccessTokenMutationRequestVariablesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("variables", "variables", reader)
                }
                2 -> {
                    operationName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("operationName",
                            "operationName", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                else -> {}
            }
        }
        reader.endObject()
        // Example: if operationName is present, bit 2 is cleared, giving 0xfffffffb (-5) and a
        // direct call; if it is absent, mask0 stays -1 and the reflective path runs with bit 2
        // set.
        return if (mask0 == 0xfffffffb.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            ExchangeDeviceGrantForAccessTokenMutationRequest(
                query = query ?: throw Util.missingProperty("query", "query", reader),
                variables = variables ?: throw Util.missingProperty("variables", "variables",
                        reader),
                operationName = operationName!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ExchangeDeviceGrantForAccessTokenMutationRequest> =
                this.constructorRef ?:
                    ExchangeDeviceGrantForAccessTokenMutationRequest::class.java.getDeclaredConstructor(String::class.java,
                    ExchangeDeviceGrantForAccessTokenMutationRequestVariables::class.java,
                    String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // query and variables are still checked for absence here; operationName may be null
            // because the mask says to replace it, and the trailing null fills the marker
            // parameter.
            localConstructor.newInstance(
                query ?: throw Util.missingProperty("query", "query", reader),
                variables ?: throw Util.missingProperty("variables", "variables", reader),
                operationName,
                mask0,
                null
            )
        }
    }

    override
            fun toJson(writer: JsonWriter, value_: ExchangeDeviceGrantForAccessTokenMutationRequest?): Unit
            {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The three keys are written in this fixed order, and operationName is written even when
        // it holds its default.
        writer.beginObject()
        writer.name("query")
        stringAdapter.toJson(writer, value_.query)
        writer.name("variables")
        exchangeDeviceGrantForAccessTokenMutationRequestVariablesAdapter.toJson(writer,
                value_.variables)
        writer.name("operationName")
        stringAdapter.toJson(writer, value_.operationName)
        writer.endObject()
    }
}
