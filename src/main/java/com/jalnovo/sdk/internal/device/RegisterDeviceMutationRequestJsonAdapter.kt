/*
 * Converts RegisterDeviceMutationRequest to and from JSON with Moshi. fromJson collects query,
 * variables and operationName, then records in a bit mask whether operationName appeared. If it
 * did, the ordinary constructor is called. If it did not, Kotlin's default-argument constructor is
 * found by reflection, cached, and fills in the declared default.
 */
package com.jalnovo.sdk.internal.device

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class RegisterDeviceMutationRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RegisterDeviceMutationRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("query", "variables",
      "operationName")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "query")

  private val registerDeviceMutationRequestVariablesAdapter:
      JsonAdapter<RegisterDeviceMutationRequestVariables> =
      moshi.adapter(RegisterDeviceMutationRequestVariables::class.java, emptySet(), "variables")

  @Volatile
  private var constructorRef: Constructor<RegisterDeviceMutationRequest>? = null

  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("RegisterDeviceMutationRequest").append(')') }

  override fun fromJson(reader: JsonReader): RegisterDeviceMutationRequest {
    var query: String? = null
    var variables: RegisterDeviceMutationRequestVariables? = null
    var operationName: String? = null
    // Starts with every bit set; a set bit means "use the default" for the parameter at that bit's
    // position.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> query = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("query", "query", reader)
        1 -> variables =
            registerDeviceMutationRequestVariablesAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("variables", "variables", reader)
        // Clearing bit 2 (value 4, the third parameter) marks operationName as supplied, since -1
        // and 0xfffffffb leaves -5.
        2 -> {
          operationName = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("operationName", "operationName", reader)
          // The mask is inversed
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
    // Equality with -5 means operationName was read, so the non-null assertion cannot fail and no
    // reflection is needed.
    if (mask0 == 0xfffffffb.toInt()) {
      return RegisterDeviceMutationRequest(
          query = query ?: throw Util.missingProperty("query", "query", reader),
          variables = variables ?: throw Util.missingProperty("variables", "variables", reader),
          operationName = operationName!!
      )
    } else {
      // Kotlin's default-argument constructor takes the usual parameters, then the int mask, then
      // a marker argument.
      val localConstructor: Constructor<RegisterDeviceMutationRequest> = this.constructorRef
          ?: RegisterDeviceMutationRequest::class.java.getDeclaredConstructor(String::class.java,
          RegisterDeviceMutationRequestVariables::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // Example: JSON without operationName leaves mask0 at -1, so bit 2 is still set and the
      // constructor ignores the null passed here, using "registerDevice" instead.
      return localConstructor.newInstance(
          query ?: throw Util.missingProperty("query", "query", reader),
          variables ?: throw Util.missingProperty("variables", "variables", reader),
          operationName,
          mask0,
          null
      )
    }
  }

  /**
   * All three keys are always written, including operationName even when it holds the default.
   */
  override fun toJson(writer: JsonWriter, value_: RegisterDeviceMutationRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("query")
    stringAdapter.toJson(writer, value_.query)
    writer.name("variables")
    registerDeviceMutationRequestVariablesAdapter.toJson(writer, value_.variables)
    writer.name("operationName")
    stringAdapter.toJson(writer, value_.operationName)
    writer.endObject()
  }
}
