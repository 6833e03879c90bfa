/*
 * Converts GraphQlExtensions to and from a JSON object whose only recognised key is sdk, passing
 * the nested value to a GraphQlSDKExtension adapter taken from Moshi. Reading tolerates extra
 * keys, and a missing or null sdk gives null.
 */
package com.jalnovo.sdk.content

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GraphQlExtensionsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GraphQlExtensions>() {
    private val options: JsonReader.Options = JsonReader.Options.of("sdk")

    private val nullableGraphQlSDKExtensionAdapter:
            JsonAdapter<GraphQlSDKExtension?> =
            moshi.adapter(GraphQlSDKExtension::class.java, emptySet(), "sdk")

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("GraphQlExtensions").append(')') }

    override fun fromJson(reader: JsonReader): GraphQlExtensions {
        var sdk: GraphQlSDKExtension? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is sdk. Any other key yields -1 and is skipped together with its value.
            when (reader.selectName(options)) {
                0 -> {
                    // sdk
                    sdk = nullableGraphQlSDKExtensionAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If sdk appears more than once, the last value read is the one kept.
        return GraphQlExtensions(sdk = sdk)
    }

    override fun toJson(writer: JsonWriter, value_: GraphQlExtensions?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The sdk key is written even for a null value, and null handling is left to the nested
        // adapter.
        writer.name("sdk")
        nullableGraphQlSDKExtensionAdapter.toJson(writer, value_.sdk)
        writer.endObject()
    }
}
