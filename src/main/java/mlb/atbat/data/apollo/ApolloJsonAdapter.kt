/*
 * Provides an Apollo adapter for Gson JsonObject values by going through Apollo's generic value
 * adapter. Reading builds plain maps, lists and scalars, which Gson then turns into a JsonObject;
 * writing goes the other way.
 */
package mlb.atbat.data.apollo

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.google.gson.Gson
import com.google.gson.JsonObject

val apolloJsonAdapter =
    object : Adapter<JsonObject> {

        private val nullableAnyAdapter = AnyAdapter.nullable()

        private val gson = Gson()

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): JsonObject {
            // asJsonObject throws if the value read is not a JSON object, for example an array or
            // null.
            return gson.toJsonTree(nullableAnyAdapter.fromJson(reader, customScalarAdapters))
                .asJsonObject
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: JsonObject,
        ) {
            // Gson first decodes the object into a Map so that the generic adapter can write it
            // field by field.
            return nullableAnyAdapter.toJson(writer, customScalarAdapters, gson.fromJson(value, Map::class.java))
        }
    }
