/*
 * Converts ServiceRequest to and from a JSON object with the string keys host, path, method and
 * requestId, all of them required. One string adapter from Moshi serves all four fields. fromJson
 * collects the values in any order and skips unknown keys. toJson writes the four keys in
 * declaration order.
 */
package com.jalnovo.sdk.internal.telemetry.dust.edge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ServiceRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ServiceRequest>() {
  /**
   * The index of each name matches its when branch in fromJson, with host at 0 through requestId
   * at 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("host", "path", "method",
      "requestId")

  /**
   * This single adapter is shared by all four fields, even though it is requested under the name
   * host.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "host")

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("ServiceRequest").append(')') }

  override
  fun fromJson(reader: JsonReader): ServiceRequest {
    reader.beginObject()
    var host: String? = null
    var path: String? = null
    var method: String? = null
    var requestId: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null throws at once and names its field. For example, {"host":null} fails here
        // before any later key is read.
        0 -> host = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("host", "host",
            reader)
        1 -> path = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("path", "path",
            reader)
        2 -> method = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("method",
            "method", reader)
        3 -> requestId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("requestId",
            "requestId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Keys are checked in the order host, path, method, requestId, so only the first missing one
    // is reported. An object lacking both path and requestId fails on path.
    return ServiceRequest(
        host = host ?: throw Util.missingProperty("host", "host", reader),
        path = path ?: throw Util.missingProperty("path", "path", reader),
        method = method ?: throw Util.missingProperty("method", "method", reader),
        requestId = requestId ?: throw Util.missingProperty("requestId", "requestId", reader)
    )
  }

  override
  fun toJson(writer: JsonWriter, value_: ServiceRequest?) {
    // A null top-level value is rejected rather than written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("host")
    stringAdapter.toJson(writer, value_.host)
    writer.name("path")
    stringAdapter.toJson(writer, value_.path)
    writer.name("method")
    stringAdapter.toJson(writer, value_.method)
    writer.name("requestId")
    stringAdapter.toJson(writer, value_.requestId)
    writer.endObject()
  }
}
