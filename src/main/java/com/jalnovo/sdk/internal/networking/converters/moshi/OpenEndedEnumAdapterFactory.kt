/*
 * Builds Moshi adapters for enum types that have one constant annotated with EnumFallback. create
 * scans the enum once and builds two maps. The read map goes from the lowercased serialized name
 * (the Json annotation name, or else the constant's name) to the constant, and it also holds the
 * fallback constant under the key "fallback". The write map goes from the constant's name to its
 * serialized name. The returned EnumFallbackAdapter reads by lowercased lookup, uses the fallback
 * on a miss, and writes through the write map.
 */
package com.jalnovo.sdk.internal.networking.converters.moshi

import com.jalnovo.sdk.internal.networking.converters.annotations.EnumFallback
import com.squareup.moshi.FromJson
import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import com.squareup.moshi.Types
import java.lang.reflect.Field
import java.lang.reflect.Type
import java.util.Locale

/**
 * A JsonAdapter for Enums that has a fallback parameter. Use @EnumFallback to
 * annotate which element is the fallback enum element.
 *
 * If the value read from Json does not match any Enum element (case insensitive) then
 * the fallback enum value will be returned.
 */
class OpenEndedEnumAdapterFactory : JsonAdapter.Factory {

    override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? {
        val clazz = Types.getRawType(type)
        // Returning null lets Moshi try the next factory, so non-enums and enums without a
        // fallback use other adapters.
        if (!clazz.isEnum) return null // Only support enums
        val fallbackField: Field = clazz.fields.firstOrNull {
            val annotation: EnumFallback? = it.annotations.filterIsInstance<EnumFallback>().firstOrNull()
            annotation != null
        } ?: return null
        val mappedValuesRead: MutableMap<String, Pair<String, Any?>> = mutableMapOf()
        val mappedValuesWrite: MutableMap<String, String> = mutableMapOf()
        val enumConstants: Array<out Any> = clazz.enumConstants
        for (enumConstant: Any in enumConstants) {
            val field: Field? = clazz.fields.firstOrNull {
                it.name == enumConstant.toString()
            }
            val jsonAnnotation: Json? = field?.annotations?.firstOrNull { it is Json } as? Json
            val serializedName: String = jsonAnnotation?.name ?: enumConstant.toString()
            // Example: a constant RED with @Json(name = "Red") is stored under "red", so "RED",
            // "red" and "Red" all read back as RED; lowercasing uses the default locale.
            mappedValuesRead[serializedName.lowercase(Locale.getDefault())] = Pair(serializedName, enumConstant)
            mappedValuesWrite[enumConstant.toString()] = serializedName
        }
        val name: String = fallbackField.name
        val fallbackConstant: Any? = clazz.enumConstants.firstOrNull {
            it.toString() == fallbackField.name
        }
        mappedValuesRead["fallback"] = Pair(name, fallbackConstant)
        return EnumFallbackAdapter(mappedValuesRead, mappedValuesWrite)

    }


    /**
     * A JsonAdapter for Enums that falls back to the element annotated with @EnumFallback.
     *
     */
    class EnumFallbackAdapter<T>(
        private val mappedValuesRead: Map<String, Pair<String, T>>,
        private val mappedValuesWrite: Map<String, String>
    ) : JsonAdapter<T>() {

        @FromJson
        override fun fromJson(reader: JsonReader): T? {
            return if (reader.peek() == JsonReader.Token.NULL) {
                reader.nextNull()
            } else {
                val value: String = reader.nextString()
                // A miss goes to the fallback entry, so an unknown value such as "PURPLE" yields
                // the annotated constant instead of throwing.
                val enumValue = mappedValuesRead[value.lowercase(Locale.getDefault())]?.second
                        ?: mappedValuesRead["fallback"]!!.second
                enumValue as T
            }
        }

        @ToJson
        override fun toJson(writer: JsonWriter, value: T?) {
            val key: String? = value?.toString()
            val write: String? = mappedValuesWrite[key]
            // Constants missing from the write map are written by their toString; a null value
            // writes JSON null.
            writer.value(write ?: key)
        }
    }
}
