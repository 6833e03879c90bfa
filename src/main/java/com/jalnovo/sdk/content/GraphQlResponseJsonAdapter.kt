/*
 * Reads and writes GraphQlResponse<T> as a JSON object with data, errors and extensions, where the
 * adapter for data comes from the single type argument passed in. While reading, each key that is
 * present clears one bit of a mask. If all three keys appear, the plain constructor is called.
 * Otherwise the mask goes to Kotlin's defaults constructor so that absent fields take their
 * declared defaults, and that constructor is looked up once and cached.
 */
package com.jalnovo.sdk.content

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.lang.reflect.Type

class GraphQlResponseJsonAdapter<T>(
    moshi: Moshi,
    types: Array<Type>,
) : JsonAdapter<GraphQlResponse<out T>>() {
    init {
        // types holds the concrete argument for T, so a GraphQlResponse<User> must arrive with
        // exactly one entry, and any other count fails at construction.
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
        }
    }

    private val options: JsonReader.Options = JsonReader.Options.of("data", "errors",
        "extensions")

    private val nullableTNullableAnyAdapter: JsonAdapter<T?> =
            moshi.adapter(types[0], emptySet(), "data")

    private val listOfGraphQlErrorAdapter: JsonAdapter<List<GraphQlError>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, GraphQlError::class.java), emptySet(), "errors")

    private val graphQlExtensionsAdapter: JsonAdapter<GraphQlExtensions> =
            moshi.adapter(GraphQlExtensions::class.java, emptySet(), "extensions")

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("GraphQlResponse") .append(')') }

    override fun fromJson(reader: JsonReader): GraphQlResponse<T> {
        var data: T? = null
        var errors: List<GraphQlError>? = null
        var extensions: GraphQlExtensions? = null
        // mask0 starts with every bit set. Bit 0 stands for data, bit 1 for errors and bit 2 for
        // extensions, and a bit left set means that field uses its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // data
                    data = nullableTNullableAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    // errors
                    errors = listOfGraphQlErrorAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("errors", "errors", reader)
                    // An explicit null for errors throws, while an absent errors key falls back to
                    // the empty list through the mask.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    // extensions
                    extensions = graphQlExtensionsAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("extensions", "extensions", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing the three low bits of -1 gives 0xfffffff8, so this branch runs only when every
        // key was present. For example, a reply with only data leaves mask0 at 0xfffffffe, with
        // bits 1 and 2 still set, so errors becomes listOf() and extensions becomes
        // GraphQlExtensions(null).
        @Suppress("UNCHECKED_CAST")
        return if (mask0 == 0xfffffff8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            GraphQlResponse<T>(
                data = data as T,
                errors = errors as List<GraphQlError>,
                extensions = extensions as GraphQlExtensions
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("DEPRECATION")
            val localConstructor: Constructor<GraphQlResponse<T>> = this.constructorRef ?:
                    (GraphQlResponse::class.java.getDeclaredConstructor(Any::class.java,
                        List::class.java, GraphQlExtensions::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER) as Constructor<GraphQlResponse<T>>).also { this.constructorRef = it }
            // The arguments follow the looked-up signature: the three fields, then the mask, then
            // null for the marker parameter. Absent fields are passed as null and replaced by
            // their defaults.
            localConstructor.newInstance(data, errors, extensions, mask0,
                    null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: GraphQlResponse<out T>?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        nullableTNullableAnyAdapter.toJson(writer, value_.data)
        writer.name("errors")
        listOfGraphQlErrorAdapter.toJson(writer, value_.errors)
        writer.name("extensions")
        graphQlExtensionsAdapter.toJson(writer, value_.extensions)
        writer.endObject()
    }

    @Volatile
    private var constructorRef: Constructor<GraphQlResponse<T>>? =
            null

}
