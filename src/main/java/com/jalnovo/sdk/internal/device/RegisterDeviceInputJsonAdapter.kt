/*
 * Converts RegisterDeviceInput to and from a JSON object with Moshi, handing each property value
 * to a sub-adapter that is obtained from the Moshi instance once, at construction. fromJson
 * accepts keys in any order, stores each in a nullable local and builds the object only after the
 * closing brace. A required field that is missing or explicitly null raises an error instead of
 * producing an object. toJson emits all seven keys in one fixed order.
 */
package com.jalnovo.sdk.internal.device

import com.jalnovo.sdk.device.DeviceAttributes
import com.jalnovo.sdk.internal.graphql.MetadataInput
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class RegisterDeviceInputJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RegisterDeviceInput>() {
  /**
   * A name's position in this list is the number selectName returns, so "deviceLanguage" at index
   * 3 maps to case 3 in fromJson; reordering the names means renumbering those cases.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("applicationRuntime",
      "attributes", "deviceFamily", "deviceLanguage", "deviceProfile", "metadata",
      "devicePlatformId")

  /**
   * One non-null String adapter is shared by all five required string fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "applicationRuntime")

  private val deviceAttributesAdapter: JsonAdapter<DeviceAttributes> =
      moshi.adapter(DeviceAttributes::class.java, emptySet(), "attributes")

  /**
   * Unlike stringAdapter, this adapter returns null for a JSON null, and only deviceLanguage uses
   * it.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "deviceLanguage")

  private val nullableMetadataInputAdapter: JsonAdapter<MetadataInput?> =
      moshi.adapter(MetadataInput::class.java, emptySet(), "metadata")

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("RegisterDeviceInput").append(')') }

  override fun fromJson(reader: JsonReader): RegisterDeviceInput {
    // Each local stays null until its key appears, so a null at the end means the key was absent;
    // a repeated key keeps its last value.
    var applicationRuntime: String? = null
    var attributes: DeviceAttributes? = null
    var deviceFamily: String? = null
    var deviceLanguage: String? = null
    var deviceProfile: String? = null
    var metadata: MetadataInput? = null
    var devicePlatformId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a required field fails here, at the value's own position,
        // rather than later as a missing property.
        0 -> applicationRuntime = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("applicationRuntime", "applicationRuntime", reader)
        1 -> attributes = deviceAttributesAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("attributes", "attributes", reader)
        2 -> deviceFamily = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("deviceFamily", "deviceFamily", reader)
        // Optional field: an absent key and an explicit null both leave deviceLanguage null.
        3 -> deviceLanguage = nullableStringAdapter.fromJson(reader)
        4 -> deviceProfile = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("deviceProfile", "deviceProfile", reader)
        5 -> metadata = nullableMetadataInputAdapter.fromJson(reader)
        6 -> devicePlatformId = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("devicePlatformId", "devicePlatformId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, including any nested object or array, so unknown
          // keys never reach the result.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required fields are checked only after the object has been fully read, and the first null
    // one in argument order throws, naming both its property and its JSON key.
    return RegisterDeviceInput(
        applicationRuntime = applicationRuntime ?:
            throw Util.missingProperty("applicationRuntime", "applicationRuntime", reader),
        attributes = attributes ?: throw Util.missingProperty("attributes", "attributes", reader),
        deviceFamily = deviceFamily ?:
            throw Util.missingProperty("deviceFamily", "deviceFamily", reader),
        deviceLanguage = deviceLanguage,
        deviceProfile = deviceProfile ?:
            throw Util.missingProperty("deviceProfile", "deviceProfile", reader),
        metadata = metadata,
        devicePlatformId = devicePlatformId ?:
            throw Util.missingProperty("devicePlatformId", "devicePlatformId", reader)
    )
  }

  /**
   * A null top-level value is rejected; callers that need nulls wrap this adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: RegisterDeviceInput?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in declaration order whatever order they had when read, and a null metadata
    // or deviceLanguage goes through the nullable adapters.
    writer.beginObject()
    writer.name("applicationRuntime")
    stringAdapter.toJson(writer, value_.applicationRuntime)
    writer.name("attributes")
    deviceAttributesAdapter.toJson(writer, value_.attributes)
    writer.name("deviceFamily")
    stringAdapter.toJson(writer, value_.deviceFamily)
    writer.name("deviceLanguage")
    nullableStringAdapter.toJson(writer, value_.deviceLanguage)
    writer.name("deviceProfile")
    stringAdapter.toJson(writer, value_.deviceProfile)
    writer.name("metadata")
    nullableMetadataInputAdapter.toJson(writer, value_.metadata)
    writer.name("devicePlatformId")
    stringAdapter.toJson(writer, value_.devicePlatformId)
    writer.endObject()
  }
}
