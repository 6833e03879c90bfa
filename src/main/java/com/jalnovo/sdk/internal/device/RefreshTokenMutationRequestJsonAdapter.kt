/*
 * Converts between JSON and RefreshTokenMutationRequest. query and variables are required, but
 * operationName has a constructor default. Parsing therefore records in a bit mask whether
 * operationName was read, and uses that to choose which constructor to call. Writing always emits
 * all three keys in a fixed order.
 */
package com.jalnovo.sdk.internal.device

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class RefreshTokenMutationRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<RefreshTokenMutationRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("query", "variables",
      "operationName")

  /**
   * One string adapter serves both query and operationName.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "query")

  private val refreshTokenMutationRequestVariablesAdapter:
      JsonAdapter<RefreshTokenMutationRequestVariables> =
      moshi.adapter(RefreshTokenMutationRequestVariables::class.java, emptySet(), "variables")

  /**
   * Caches the synthetic defaults constructor after the first reflective lookup. If two threads
   * race, each may do the lookup, but both store the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<RefreshTokenMutationRequest>? = null

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("RefreshTokenMutationRequest").append(')') }

  public override fun fromJson(reader: JsonReader): RefreshTokenMutationRequest {
    var query: String? = null
    var variables: RefreshTokenMutationRequestVariables? = null
    var operationName: String? = null
    // Bit 2 is cleared once operationName has been read
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for any of the three keys throws unexpectedNull. This includes
        // operationName, whose default applies only when the key is absent.
        0 -> query = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("query", "query",
            reader)
        1 -> {
          variables = refreshTokenMutationRequestVariablesAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("variables", "variables", reader)
        }
        2 -> {
          operationName = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("operationName", "operationName", reader)
          // Clearing bit 2 (value 4) turns -1 into 0xfffffffb, the pattern checked after the loop.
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
    // Example: if operationName was present, mask0 is 0xfffffffb and the direct call runs. If it
    // was absent, mask0 stays -1 with bit 2 still set, and the synthetic constructor substitutes
    // the default "refreshToken".
    if (mask0 == 0xfffffffb.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return RefreshTokenMutationRequest(
          query = query ?: throw Util.missingProperty("query", "query", reader),
          variables = variables ?: throw Util.missingProperty("variables", "variables", reader),
          operationName = operationName as String
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<RefreshTokenMutationRequest> = this.constructorRef
          ?: RefreshTokenMutationRequest::class.java.getDeclaredConstructor(String::class.java,
              RefreshTokenMutationRequestVariables::class.java, String::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      // The mask tells the constructor which parameters to default. query and variables are
      // checked for absence before the call, so a missing required key throws missingProperty in
      // either branch.
      return localConstructor.newInstance(
          query ?: throw Util.missingProperty("query", "query", reader),
          variables ?: throw Util.missingProperty("variables", "variables", reader),
          operationName,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: RefreshTokenMutationRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("query")
    stringAdapter.toJson(writer, value_.query)
    writer.name("variables")
    refreshTokenMutationRequestVariablesAdapter.toJson(writer, value_.variables)
    writer.name("operationName")
    stringAdapter.toJson(writer, value_.operationName)
    writer.endObject()
  }
}
