/*
 * Reads and writes GraphQlErrorReason as a JSON object with the keys code, description,
 * errorLocations and path. Each key is matched by its position in a fixed options table and
 * decoded by an adapter for that field, taken from the Moshi instance at construction. Values
 * collect in locals and become one GraphQlErrorReason once the object closes. Writing emits the
 * four keys in the same order.
 */
package com.jalnovo.sdk.content

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GraphQlErrorReasonJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GraphQlErrorReason>() {
    /**
     * selectName returns a name's index in this list, so the order here must match the when
     * branches in fromJson: code is 0 and path is 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code",
        "description",
        "errorLocations",
        "path")

    /**
     * The code property is non-nullable, so this adapter is typed String rather than String?, and
     * a JSON null for code is rejected in fromJson.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "code")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "description")

    private val nullableListOfGraphQlErrorLocationAdapter:
            JsonAdapter<List<GraphQlErrorLocation>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, GraphQlErrorLocation::class.java), emptySet(), "errorLocations")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "path")

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("GraphQlErrorReason").append(')') }

    override fun fromJson(reader: JsonReader): GraphQlErrorReason {
        var code: String? = null
        var description: String? = null
        var errorLocations: List<GraphQlErrorLocation>? = null
        var path: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If a key appears twice, its last value wins, because each branch simply
                // reassigns. An explicit JSON null for code fails here, with the key named in the
                // exception.
                0 -> {
                    // code
                    code = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("code", "code", reader)
                }

                1 -> {
                    // description
                    description = nullableStringAdapter.fromJson(reader)
                }

                2 -> {
                    // errorLocations
                    errorLocations = nullableListOfGraphQlErrorLocationAdapter.fromJson(reader)
                }

                3 -> {
                    // path
                    path = nullableListOfStringAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both skips are needed: skipName consumes the unknown key and skipValue
                    // consumes its whole value, however nested, so the reader lands on the next
                    // key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing code key is detected only after the object closes. Description, errorLocations
        // and path stay null when they are absent.
        return GraphQlErrorReason(
            code = code ?: throw Util.missingProperty("code", "code", reader),
            description = description,
            errorLocations = errorLocations,
            path = path
        )
    }

    override fun toJson(writer: JsonWriter, value_: GraphQlErrorReason?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when its value is null, and the field adapter decides how the
        // null is emitted.
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("errorLocations")
        nullableListOfGraphQlErrorLocationAdapter.toJson(writer, value_.errorLocations)
        writer.name("path")
        nullableListOfStringAdapter.toJson(writer, value_.path)
        writer.endObject()
    }
}
