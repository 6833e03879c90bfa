/*
 * Converts AgeVerificationChangedEventBuilder to and from JSON with Moshi. Reading matches each
 * key against a fixed name table and fills local variables. The object is built only after the
 * closing brace, so missing fields are found once the whole object has been read. Writing emits
 * the same six names in a fixed order. The String adapter is shared by the four required text
 * fields, while errorCode and flowType use nullable adapters.
 */
package com.jalnovo.sdk.internal.sockets

import com.jalnovo.sdk.session.AgeVerificationFlowType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AgeVerificationChangedEventBuilderJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AgeVerificationChangedEventBuilder>() {
  /**
   * Order matters here: selectName returns the position of the matched name in this list, and the
   * when branches in fromJson rely on these indexes 0 to 5.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("deviceId", "accountId",
      "profileId", "errorCode", "timestamp", "flowType")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "deviceId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "errorCode")

  private val nullableAgeVerificationFlowTypeAdapter:
      JsonAdapter<AgeVerificationFlowType?> = moshi.adapter(AgeVerificationFlowType::class.java,
      emptySet(), "flowType")

  override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("AgeVerificationChangedEventBuilder").append(')') }

  override fun fromJson(reader: JsonReader): AgeVerificationChangedEventBuilder {
    var deviceId: String? = null
    var accountId: String? = null
    var profileId: String? = null
    var errorCode: String? = null
    var timestamp: String? = null
    var flowType: AgeVerificationFlowType? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a required field fails here at once, while an absent field is
        // caught later by missingProperty. A repeated key overwrites the earlier value.
        0 -> deviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceId",
            "deviceId", reader)
        1 -> accountId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accountId",
            "accountId", reader)
        2 -> profileId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("profileId",
            "profileId", reader)
        // errorCode and flowType accept both an explicit null and an absent key, and leave null in
        // either case.
        3 -> errorCode = nullableStringAdapter.fromJson(reader)
        4 -> timestamp = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp",
            "timestamp", reader)
        5 -> flowType = nullableAgeVerificationFlowTypeAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any required field still null here never appeared in the object. For example, a payload
    // without timestamp throws missingProperty for timestamp.
    return AgeVerificationChangedEventBuilder(
        deviceId = deviceId ?: throw Util.missingProperty("deviceId", "deviceId", reader),
        accountId = accountId ?: throw Util.missingProperty("accountId", "accountId", reader),
        profileId = profileId ?: throw Util.missingProperty("profileId", "profileId", reader),
        errorCode = errorCode,
        timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
        flowType = flowType
    )
  }

  override fun toJson(writer: JsonWriter, value_: AgeVerificationChangedEventBuilder?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("deviceId")
    stringAdapter.toJson(writer, value_.deviceId)
    writer.name("accountId")
    stringAdapter.toJson(writer, value_.accountId)
    writer.name("profileId")
    stringAdapter.toJson(writer, value_.profileId)
    writer.name("errorCode")
    nullableStringAdapter.toJson(writer, value_.errorCode)
    writer.name("timestamp")
    stringAdapter.toJson(writer, value_.timestamp)
    writer.name("flowType")
    nullableAgeVerificationFlowTypeAdapter.toJson(writer, value_.flowType)
    writer.endObject()
  }
}
