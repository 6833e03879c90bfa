/*
 * Converts GraphQlError to and from JSON with Moshi, passing each field to a per-type adapter
 * built once from the shared Moshi instance. fromJson collects fields by their index in the
 * options table and records in a bit mask which of the three defaulted fields were present. When
 * all three were present it calls the primary constructor directly. Otherwise it calls the
 * synthetic defaults constructor through reflection, so absent fields get their declared defaults.
 * toJson writes all four names, including null values.
 */
package com.jalnovo.sdk.content

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class GraphQlErrorJsonAdapter(moshi: Moshi) : JsonAdapter<GraphQlError>() {
  private val options: JsonReader.Options = JsonReader.Options.of("message",
      "locations",
      "extensions",
      "path")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message")

  private val nullableListOfGraphQlErrorLocationAdapter:
      JsonAdapter<List<GraphQlErrorLocation>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, GraphQlErrorLocation::class.java),
      emptySet(), "locations")

  private val nullableGraphQlErrorExtensionAdapter: JsonAdapter<GraphQlErrorExtension?> =
      moshi.adapter(GraphQlErrorExtension::class.java, emptySet(), "extensions")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "path")

  override fun toString(): String = "GeneratedJsonAdapter(GraphQlError)"

  override fun fromJson(reader: JsonReader): GraphQlError {
    var message: String? = null
    var locations: List<GraphQlErrorLocation>? = null
    var extensions: GraphQlErrorExtension? = null
    var path: List<String>? = null
    // Starts with all bits set. Bits 1, 2 and 3 are cleared when locations, extensions and path
    // are read, and a bit still set tells the defaults constructor to use the default for that
    // parameter.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          message = stringAdapter.fromJson(reader)
          if (message == null) {
            throw Util.unexpectedNull("message", "message", reader)
          }
        }
        1 -> {
          locations = nullableListOfGraphQlErrorLocationAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          extensions = nullableGraphQlErrorExtensionAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          path = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With all three optional fields read, the mask is -1 with bits 1 to 3 cleared, for example
    // 0xffffffff and not 0x2, 0x4 and 0x8 gives 0xfffffff1, so no defaults are needed.
    if (mask0 == 0xfffffff1.toInt()) {
      // We've read all fields, so we don't need to use the constructor
      return GraphQlError(
          message = message ?: throw Util.missingProperty("message", "message", reader),
          locations = locations,
          extensions = extensions,
          path = path
      )
    }
    // The reflected constructor is looked up once and cached in the volatile field; concurrent
    // first calls may each look it up, and each stores the same constructor.
    var constructorRef = this.constructorRef
    if (constructorRef == null) {
      constructorRef = GraphQlError::class.java.getDeclaredConstructor(String::class.java,
          List::class.java, GraphQlErrorExtension::class.java, List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = constructorRef
    }
    // The trailing null fills the marker parameter that selects the defaults constructor; message
    // has no default, so it is still checked here.
    return constructorRef.newInstance(message ?: throw Util.missingProperty("message", "message",
        reader), locations, extensions, path, mask0, null)
  }

  @Volatile
  private var constructorRef: Constructor<GraphQlError>? = null

  override fun toJson(writer: JsonWriter, value_: GraphQlError?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.name("locations")
    nullableListOfGraphQlErrorLocationAdapter.toJson(writer, value_.locations)
    writer.name("extensions")
    nullableGraphQlErrorExtensionAdapter.toJson(writer, value_.extensions)
    writer.name("path")
    nullableListOfStringAdapter.toJson(writer, value_.path)
    writer.endObject()
  }
}
