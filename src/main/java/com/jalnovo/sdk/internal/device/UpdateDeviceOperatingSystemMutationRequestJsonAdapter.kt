/*
 * Serializes and parses UpdateDeviceOperatingSystemMutationRequest as a JSON object with the keys
 * query, variables and operationName. fromJson records in a bit mask which defaulted parameters
 * were read. If operationName was present it calls the ordinary constructor. Otherwise it uses the
 * Kotlin defaults constructor, found by reflection and cached in constructorRef. toJson always
 * writes all three keys in order.
 */
package com.jalnovo.sdk.internal.device

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UpdateDeviceOperatingSystemMutationRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UpdateDeviceOperatingSystemMutationRequest>() {
    /**
     * The selectName result is the index in this list, matching branches 0, 1 and 2 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("query", "variables",
        "operationName")

    /**
     * One non-null String adapter serves both query and operationName.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "query")

    private val updateDeviceOperatingSystemMutationRequestVariablesAdapter:
        JsonAdapter<UpdateDeviceOperatingSystemMutationRequestVariables> =
            moshi.adapter(UpdateDeviceOperatingSystemMutationRequestVariables::class.java,
                emptySet(), "variables")

    /**
     * Volatile makes a cached constructor visible across threads; if two threads race, each simply
     * performs the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<UpdateDeviceOperatingSystemMutationRequest>? = null

    override fun toString(): String = buildString(64) {
        append("GeneratedJsonAdapter(").append("UpdateDeviceOperatingSystemMutationRequest")
            .append(')')
    }

    override fun fromJson(reader: JsonReader): UpdateDeviceOperatingSystemMutationRequest {
        var query: String? = null
        var variables: UpdateDeviceOperatingSystemMutationRequestVariables? = null
        var operationName: String? = null
        // All bits start set, meaning "use the default"; only bit 2, for the third parameter
        // operationName, is ever cleared.
        var mask0 = -1

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null query fails here; an absent one is only caught after the loop.
                0 -> query = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("query", "query", reader)
                1 -> variables = updateDeviceOperatingSystemMutationRequestVariablesAdapter
                    .fromJson(reader) ?: throw Util.unexpectedNull("variables", "variables", reader)
                2 -> {
                    operationName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("operationName",
                        "operationName", reader)
                    // Clear bit 2: operationName was present, so its default is not needed
                    mask0 = mask0 and 0x00000004.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // -1 with bit 2 cleared gives 0xfffffffb, so this path runs only when operationName was
        // read; the cast then holds because that branch throws on null.
        if (mask0 == 0xfffffffbL.toInt()) {
            return UpdateDeviceOperatingSystemMutationRequest(
                query = query ?: throw Util.missingProperty("query", "query", reader),
                variables = variables ?: throw Util.missingProperty("variables", "variables", reader),
                operationName = operationName as String,
            )
        }

        // Use the synthetic defaults constructor so missing optional values get their defaults
        val localConstructor: Constructor<UpdateDeviceOperatingSystemMutationRequest> =
            this.constructorRef ?: UpdateDeviceOperatingSystemMutationRequest::class.java.getDeclaredConstructor(String::class.java, UpdateDeviceOperatingSystemMutationRequestVariables::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The mask tells the defaults constructor which arguments to replace, so the null
        // operationName becomes "updateDeviceOperatingSystem". The trailing null fills the marker
        // parameter. query and variables are still checked before the call.
        return localConstructor.newInstance(
            query ?: throw Util.missingProperty("query", "query", reader),
            variables ?: throw Util.missingProperty("variables", "variables", reader),
            operationName,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: UpdateDeviceOperatingSystemMutationRequest?) {
        if (value_ == null) {
            // Only non-null requests are written; the message names nullSafe() as the way to write
            // a nullable value.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("query")
        stringAdapter.toJson(writer, value_.query)

        writer.name("variables")
        updateDeviceOperatingSystemMutationRequestVariablesAdapter.toJson(writer, value_.variables)

        writer.name("operationName")
        stringAdapter.toJson(writer, value_.operationName)

        writer.endObject()
    }
}
