package com.dalrira.milb.data.remote.profile

import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.JsonTransformingSerializer

/**
 * Only quoted strings match, since toString() keeps the quotes. "true"/"false" become booleans, ""
 * becomes JSON null, and anything else passes unchanged.
 */
object DoNotSellValueSerializer : JsonTransformingSerializer<Boolean>(Boolean.serializer()) {
    override fun transformDeserialize(element: JsonElement): JsonElement {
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
