/*
 * Converts SessionRequest to and from JSON with the keys query, variables and operationName.
 * fromJson reads the keys in any order, rejects JSON nulls for all three, and records in a bit
 * mask whether operationName was seen. If it was, the public constructor is called directly.
 * Otherwise the Kotlin synthetic defaults constructor is looked up by reflection, cached and
 * invoked, so the declared default applies. toJson writes all three keys, including operationName
 * when it holds the default.
 */
package com.jalnovo.sdk.orchestration.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SessionRequestJsonAdapter(moshi: Moshi) : JsonAdapter<SessionRequest>() {

    private val options: JsonReader.Options = JsonReader.Options.of("query", "variables", "operationName")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "query")
    private val sessionRequestVariablesAdapter: JsonAdapter<SessionRequestVariables> = moshi.adapter(SessionRequestVariables::class.java, emptySet(), "variables")

    /**
     * Shared across calls and threads; if two threads race, both perform the same lookup and store
     * an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<SessionRequest>? = null

    public override fun fromJson(reader: JsonReader): SessionRequest {
        var query : String? = null
        var variables : SessionRequestVariables? = null
        var operationName : String? = null

        // A set bit means the matching constructor parameter takes its default; -1 starts with
        // every bit set.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> query = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("query", "query", reader)
                1 -> variables = sessionRequestVariablesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("variables", "variables", reader)
                2 -> {
                    operationName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("operationName", "operationName", reader)
                    // Clears bit 2 (value 4), which is operationName's position among the
                    // parameters: -1 without that bit is 0xfffffffb, that is -5.
                    mask = 0xfffffffb.toInt()
                }
                -1 -> { // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: input {"query":"q","variables":{}} leaves mask at -1, so the reflective branch
        // runs and operationName becomes activeSession.
        return if (mask == 0xfffffffb.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            SessionRequest(
                query = query ?: throw Util.missingProperty("query", "query", reader),
                variables = variables ?: throw Util.missingProperty("variables", "variables", reader),
                operationName = operationName!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<SessionRequest> = constructorRef ?:
            SessionRequest::class.java.getDeclaredConstructor(
                String::class.java,
                SessionRequestVariables::class.java,
                String::class.java,
                Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // The trailing null fills the DefaultConstructorMarker slot. A null operationName is
            // ignored because its mask bit tells the synthetic constructor to use the default.
            localConstructor.newInstance(
                query ?: throw Util.missingProperty("query", "query", reader),
                variables ?: throw Util.missingProperty("variables", "variables", reader),
                operationName,
                mask,
                null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value_: SessionRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("query")
        stringAdapter.toJson(writer, value_.query)
        writer.name("variables")
        sessionRequestVariablesAdapter.toJson(writer, value_.variables)
        writer.name("operationName")
        stringAdapter.toJson(writer, value_.operationName)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(36) {
            append("GeneratedJsonAdapter(").append("SessionRequest").append(')')
        }
    }
}
