/*
 * Maps ServiceConfiguration to and from a JSON object in which "endpoint" is a required string and
 * "operationName" is optional. Two adapters come from the supplied Moshi, one for each field's
 * nullability, and fromJson gathers the fields in any order before building the object.
 */
package com.jalnovo.sdk.internal.telemetry.dust.edge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION", "ReplaceJavaStaticMethodWithKotlinAnalog")
public class ServiceConfigurationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ServiceConfiguration>() {
  /**
   * Indexes 0 and 1 must stay in step with the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("endpoint", "operationName")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "endpoint")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "operationName")

  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("ServiceConfiguration").append(')') }

  public override fun fromJson(reader: JsonReader): ServiceConfiguration {
    var endpoint: String? = null
    var operationName: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          endpoint = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endpoint",
              "endpoint", reader)
        }
        1 -> {
          // There is no null check here, so an explicit null and an omitted key both leave
          // operationName null.
          operationName = nullableStringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ServiceConfiguration(
        endpoint = endpoint ?: throw Util.missingProperty("endpoint", "endpoint", reader),
        operationName = operationName
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ServiceConfiguration?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("endpoint")
    stringAdapter.toJson(writer, value_.endpoint)
    writer.name("operationName")
    // The name is written even when the value is null, which leaves null handling to the adapter
    // and the writer.
    nullableStringAdapter.toJson(writer, value_.operationName)
    writer.endObject()
  }
}
