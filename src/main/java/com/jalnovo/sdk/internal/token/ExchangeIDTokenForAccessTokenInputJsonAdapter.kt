/*
 * Converts ExchangeIDTokenForAccessTokenInput to and from a JSON object with the keys idToken and
 * metadataInput. Reading gathers each known key into a local variable, skips unknown keys, and
 * builds the object only after the closing brace. Writing emits both keys in a fixed order. String
 * and MetadataInput values go through adapters taken from the Moshi instance once, when this
 * adapter is constructed.
 */
package com.jalnovo.sdk.internal.token

import com.jalnovo.sdk.internal.graphql.MetadataInput
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ExchangeIDTokenForAccessTokenInputJsonAdapter(moshi: Moshi) :
        JsonAdapter<ExchangeIDTokenForAccessTokenInput>() {
    /**
     * selectName returns 0 for idToken and 1 for metadataInput, so this order must match the
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("idToken",
            "metadataInput")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "idToken")

    private val nullableMetadataInputAdapter: JsonAdapter<MetadataInput?> =
            moshi.adapter(MetadataInput::class.java, emptySet(), "metadataInput")

    /**
     * A capacity of 56 equals the 21 + 34 + 1 characters appended below.
     */
    override fun toString(): String =
            buildString(56) {
      append("GeneratedJsonAdapter(").append("ExchangeIDTokenForAccessTokenInput").append(')')
    }

    override fun fromJson(reader: JsonReader): ExchangeIDTokenForAccessTokenInput {
        var idToken: String? = null
        var metadataInput: MetadataInput? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for idToken fails here as an unexpected null, while an
                // absent key fails later as a missing property.
                0 -> idToken = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("idToken", "idToken", reader)
                // A null value and an absent key both leave metadataInput null, so neither is an
                // error.
                1 -> metadataInput = nullableMetadataInputAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ExchangeIDTokenForAccessTokenInput(
                idToken = idToken ?: throw Util.missingProperty("idToken", "idToken", reader),
                metadataInput = metadataInput
        )
    }

    override fun toJson(writer: JsonWriter, value_: ExchangeIDTokenForAccessTokenInput?) {
        if (value_ == null) {
            // A null value is rejected outright; callers that need nulls wrap this adapter with
            // nullSafe.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("idToken")
        stringAdapter.toJson(writer, value_.idToken)
        // The name is always written; whether a null metadataInput then shows up in the output
        // depends on the writer's null settings.
        writer.name("metadataInput")
        nullableMetadataInputAdapter.toJson(writer, value_.metadataInput)
        writer.endObject()
    }
}
