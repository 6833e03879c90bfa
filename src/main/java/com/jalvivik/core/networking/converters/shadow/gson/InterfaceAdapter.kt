/*
 * Writes any value as a wrapper object holding its runtime class name under CLASSNAME and its
 * usual JSON under DATA. It reads such wrappers back by loading the named class and letting the
 * Gson context deserialize DATA as that class. This lets a field declared as an interface or
 * supertype come back as its concrete class. Before reading DATA, the named class must be
 * assignable to the raw class of the requested type.
 */
package com.jalvivik.core.networking.converters.shadow.gson

import com.bamtech.shadow.gson.JsonDeserializationContext
import com.bamtech.shadow.gson.JsonDeserializer
import com.bamtech.shadow.gson.JsonElement
import com.bamtech.shadow.gson.JsonObject
import com.bamtech.shadow.gson.JsonParseException
import com.bamtech.shadow.gson.JsonPrimitive
import com.bamtech.shadow.gson.JsonSerializationContext
import com.bamtech.shadow.gson.JsonSerializer
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class InterfaceAdapter<T : Any> : JsonSerializer<T>, JsonDeserializer<T> {

    @Throws(JsonParseException::class)
    override fun deserialize(jsonElement: JsonElement?,
                             type: Type?,
                             jsonDeserializationContext: JsonDeserializationContext?): T? {

        // A null element returns null, while a non-object element makes asJsonObject throw.
        val asJsonObject: JsonObject? = jsonElement?.asJsonObject ?: return null
        // If the CLASSNAME key is missing, get returns null and this cast throws.
        val prim = asJsonObject?.get(CLASSNAME) as JsonPrimitive
        val className = prim.asString
        val objectClass = getObjectClass(className)
        // For a requested List<String>, the raw class is List. A type variable or wildcard has no
        // raw class, so parsing fails.
        val expectedClass = rawClassOf(type)
            ?: throw JsonParseException("Cannot determine expected type for $className")
        if (!expectedClass.isAssignableFrom(objectClass)) {
            throw JsonParseException("$className is not a subtype of ${expectedClass.name}")
        }
        return jsonDeserializationContext?.deserialize<T>(asJsonObject?.get(DATA), objectClass) as T
    }

    fun getObjectClass(className: String): Class<*> {
        // Passing false loads the class without running its static initializers, using this
        // adapter's own class loader.
        return Class.forName(className, false, InterfaceAdapter::class.java.classLoader)
    }

    private fun rawClassOf(type: Type?): Class<*>? = when (type) {
        is Class<*> -> type
        is ParameterizedType -> type.rawType as? Class<*>
        else -> null
    }

    override fun serialize(jsonElement: T, type: Type, jsonSerializationContext: JsonSerializationContext): JsonElement {
        val jsonObject = JsonObject()
        jsonObject.addProperty(CLASSNAME, jsonElement.javaClass.name)
        // The context serializes the value under its runtime class, so DATA holds the concrete
        // fields.
        jsonObject.add(DATA, jsonSerializationContext.serialize(jsonElement))
        return jsonObject
    }

    companion object {
        private val CLASSNAME = "CLASSNAME"
        private val DATA = "DATA"
    }
}
