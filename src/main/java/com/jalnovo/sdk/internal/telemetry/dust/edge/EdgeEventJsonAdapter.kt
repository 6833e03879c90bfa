/*
 * Reads and writes EdgeEvent as a JSON object with seven keys, using one Moshi adapter per field
 * type, each resolved once when this adapter is built. fromJson stores each recognized value in a
 * local and only constructs the event after endObject, so required fields are checked once the
 * whole object has been read. toJson writes the keys in the same order as the options table.
 */
package com.jalnovo.sdk.internal.telemetry.dust.edge

import com.jalnovo.sdk.service.ErrorReason
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import org.joda.time.DateTime

class EdgeEventJsonAdapter(
  moshi: Moshi
) : JsonAdapter<EdgeEvent>() {
  /**
   * A name's position here is the number its when branch in fromJson matches on, so reordering or
   * inserting names must be mirrored there.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("startTime", "totalDuration",
      "invocation", "services", "error", "deviceInfo", "sdkInstanceId")

  private val dateTimeAdapter: JsonAdapter<DateTime> = moshi.adapter(DateTime::class.java,
      emptySet(), "startTime")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "totalDuration")

  private val invocationAdapter: JsonAdapter<Invocation> = moshi.adapter(Invocation::class.java,
      emptySet(), "invocation")

  /**
   * The list adapter is looked up by the parameterized List<ServiceInteraction> type, so each
   * element is decoded as ServiceInteraction.
   */
  private val listOfServiceInteractionAdapter: JsonAdapter<List<ServiceInteraction>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ServiceInteraction::class.java),
      emptySet(), "services")

  private val nullableErrorReasonAdapter: JsonAdapter<ErrorReason?> =
      moshi.adapter(ErrorReason::class.java, emptySet(), "error")

  private val nullableDeviceInfoAdapter: JsonAdapter<DeviceInfo?> =
      moshi.adapter(DeviceInfo::class.java, emptySet(), "deviceInfo")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "sdkInstanceId")

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("EdgeEvent").append(')')
  }

  override fun fromJson(reader: JsonReader): EdgeEvent {
    // Locals start null to mean the key has not been seen yet. A key that appears twice keeps its
    // last value, for example totalDuration 5 then 7 yields 7.
    var startTime: DateTime? = null
    var totalDuration: Int? = null
    var invocation: Invocation? = null
    var services: List<ServiceInteraction>? = null
    var error: ErrorReason? = null
    var deviceInfo: DeviceInfo? = null
    var sdkInstanceId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // For a required field, an explicit JSON null fails at once with unexpectedNull, which is
        // separate from the missingProperty failure raised when the key is absent.
        0 -> startTime = dateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startTime",
            "startTime", reader)
        1 -> totalDuration = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "totalDuration", "totalDuration", reader)
        2 -> invocation = invocationAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "invocation", "invocation", reader)
        3 -> services = listOfServiceInteractionAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("services", "services", reader)
        // Optional fields accept JSON null and stay null when the key is absent.
        4 -> error = nullableErrorReasonAdapter.fromJson(reader)
        5 -> deviceInfo = nullableDeviceInfoAdapter.fromJson(reader)
        6 -> sdkInstanceId = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A required local that is still null here means its key never appeared. Arguments are
    // evaluated in the order written, so the error names the first missing one of startTime,
    // totalDuration, invocation and services.
    return EdgeEvent(
        startTime = startTime ?: throw Util.missingProperty("startTime", "startTime", reader),
        totalDuration = totalDuration ?: throw Util.missingProperty("totalDuration",
            "totalDuration", reader),
        invocation = invocation ?: throw Util.missingProperty("invocation", "invocation", reader),
        services = services ?: throw Util.missingProperty("services", "services", reader),
        error = error,
        deviceInfo = deviceInfo,
        sdkInstanceId = sdkInstanceId
    )
  }

  override fun toJson(writer: JsonWriter, value_: EdgeEvent?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is named, including optional ones whose value is null. Whether such a null pair
    // appears in the output depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("startTime")
    dateTimeAdapter.toJson(writer, value_.startTime)
    writer.name("totalDuration")
    intAdapter.toJson(writer, value_.totalDuration)
    writer.name("invocation")
    invocationAdapter.toJson(writer, value_.invocation)
    writer.name("services")
    listOfServiceInteractionAdapter.toJson(writer, value_.services)
    writer.name("error")
    nullableErrorReasonAdapter.toJson(writer, value_.error)
    writer.name("deviceInfo")
    nullableDeviceInfoAdapter.toJson(writer, value_.deviceInfo)
    writer.name("sdkInstanceId")
    nullableStringAdapter.toJson(writer, value_.sdkInstanceId)
    writer.endObject()
  }
}
