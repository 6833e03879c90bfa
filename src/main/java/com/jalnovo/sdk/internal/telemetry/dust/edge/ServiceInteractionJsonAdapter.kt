/*
 * Converts ServiceInteraction objects to and from JSON objects with the keys request, response,
 * configuration, timing and errors. The constructor gets one delegate adapter per field from the
 * Moshi instance. fromJson reads the keys in any order into local variables and hands each value
 * to its delegate before building the object. toJson writes all five keys in one fixed order.
 * request, configuration and timing must be present and non-null, while response and errors are
 * stored even when null.
 */
package com.jalnovo.sdk.internal.telemetry.dust.edge

import com.jalnovo.sdk.service.ErrorReason
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class ServiceInteractionJsonAdapter(moshi: Moshi) : JsonAdapter<ServiceInteraction>() {
  /**
   * Each name's position is the index that selectName returns and that the when branches in
   * fromJson match on, from 0 for request to 4 for errors, so reordering this list changes which
   * branch handles each key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("request", "response",
      "configuration", "timing", "errors")

  private val serviceRequestAdapter: JsonAdapter<ServiceRequest> =
      moshi.adapter(ServiceRequest::class.java, emptySet(), "request")

  private val nullableServiceResponseAdapter: JsonAdapter<ServiceResponse?> =
      moshi.adapter(ServiceResponse::class.java, emptySet(), "response")

  private val serviceConfigurationAdapter: JsonAdapter<ServiceConfiguration> =
      moshi.adapter(ServiceConfiguration::class.java, emptySet(), "configuration")

  private val serviceTimingAdapter: JsonAdapter<ServiceTiming> =
      moshi.adapter(ServiceTiming::class.java, emptySet(), "timing")

  /**
   * Built from the parameterized type List<ErrorReason>, so each list element is decoded and
   * encoded by whatever adapter Moshi holds for ErrorReason.
   */
  private val nullableListOfErrorReasonAdapter: JsonAdapter<List<ErrorReason>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ErrorReason::class.java),
      emptySet(), "errors")

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("ServiceInteraction").append(')') }

  override
  fun fromJson(reader: JsonReader): ServiceInteraction {
    reader.beginObject()
    var request: ServiceRequest? = null
    var response: ServiceResponse? = null
    var configuration: ServiceConfiguration? = null
    var timing: ServiceTiming? = null
    var errors: List<ErrorReason>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a required field fails here with unexpectedNull, whereas an
        // absent key fails only after the loop with missingProperty.
        0 -> request = serviceRequestAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("request", "request", reader)
        // Unlike the required fields, the result is stored without a null check, so a JSON null
        // leaves response null.
        1 -> response = nullableServiceResponseAdapter.fromJson(reader)
        2 -> configuration = serviceConfigurationAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("configuration", "configuration", reader)
        3 -> timing = serviceTimingAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("timing", "timing", reader)
        4 -> errors = nullableListOfErrorReasonAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including nested objects or arrays, so the loop
          // resumes at the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that appears twice keeps its last value, because each branch simply reassigns. For
    // example, an object holding only timing and configuration throws missingProperty for request.
    return ServiceInteraction(
        request = request ?: throw Util.missingProperty("request", "request", reader),
        response = response,
        configuration = configuration ?: throw Util.missingProperty("configuration",
            "configuration", reader),
        timing = timing ?: throw Util.missingProperty("timing", "timing", reader),
        errors = errors
    )
  }

  override
  fun toJson(writer: JsonWriter, value_: ServiceInteraction?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("request")
    serviceRequestAdapter.toJson(writer, value_.request)
    writer.name("response")
    // Every key is written in this order on each call, whatever order fromJson met the keys in.
    nullableServiceResponseAdapter.toJson(writer, value_.response)
    writer.name("configuration")
    serviceConfigurationAdapter.toJson(writer, value_.configuration)
    writer.name("timing")
    serviceTimingAdapter.toJson(writer, value_.timing)
    writer.name("errors")
    nullableListOfErrorReasonAdapter.toJson(writer, value_.errors)
    writer.endObject()
  }
}
