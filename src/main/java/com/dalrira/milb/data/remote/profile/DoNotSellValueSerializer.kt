/*
 * Decodes a nullable Boolean from JSON that may arrive as text. The quoted strings "true" and
 * "false" become real booleans, and an empty string becomes null. The standard nullable Boolean
 * serializer then decodes the result, and it also does all encoding.
 */
package com.dalrira.milb.data.remote.profile

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive

object DoNotSellValueSerializer : KSerializer<Boolean?> {
    private val tSerializer = Boolean.serializer().nullable

    override val descriptor = tSerializer.descriptor

    override fun serialize(encoder: Encoder, value: Boolean?) = tSerializer.serialize(encoder, value)

    /**
     * Needs a JsonDecoder; any other decoder fails this cast.
     */
    override fun deserialize(decoder: Decoder): Boolean? = (decoder as JsonDecoder).let {
        it.json.decodeFromJsonElement(tSerializer, transformDeserialize(it.decodeJsonElement()))
    }

    private fun transformDeserialize(element: JsonElement): JsonElement {
        // Matching uses the element's exact JSON text, so other spellings pass through unchanged.
        return if (element.toString() == "\"true\"") {
            JsonPrimitive(true)
        } else if (element.toString() == "\"false\"") {
            JsonPrimitive(false)
        } else if (element.toString() == "\"\"") {
            JsonNull
        } else {
            element
        }
    }
}
