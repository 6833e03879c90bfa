/*
 * Converts DeviceAttributes to and from a JSON object, handing each property to a child adapter
 * that Moshi supplies at construction. fromJson collects keys in any order into local variables,
 * then checks that the three required properties were seen before it builds the object. toJson
 * writes all nine keys in one fixed order.
 */
package com.jalnovo.sdk.device

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("unused", "unchecked")
internal class DeviceAttributesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DeviceAttributes>() {
  /**
   * The order of these names sets the indices that fromJson matches: selectName returns 0 for
   * osDeviceIds through 8 for preloadAttributes, and -1 for any other key, so reordering the names
   * shifts every branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("osDeviceIds",
      "manufacturer", "model", "operatingSystem", "operatingSystemVersion", "browserName",
      "browserVersion", "brand", "preloadAttributes")

  private val listOfOsDeviceIdAdapter: JsonAdapter<List<OsDeviceId>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, OsDeviceId::class.java), emptySet(),
      "osDeviceIds")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "manufacturer")

  /**
   * Shared by operatingSystem and operatingSystemVersion; fromJson treats a JSON null from it as
   * an error instead of storing it.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "operatingSystem")

  /**
   * Values of unknown shape go through Moshi's generic object handling, so JSON numbers come back
   * as Double and nested objects come back as maps.
   */
  private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
      emptySet(), "preloadAttributes")

  override fun toString(): String = "GeneratedJsonAdapter(DeviceAttributes)"

  override fun fromJson(reader: JsonReader): DeviceAttributes {
    // Each property starts as null so that an absent key can be detected after the loop; a
    // repeated key overwrites the earlier value.
    var osDeviceIds: List<OsDeviceId>? = null
    var manufacturer: String? = null
    var model: String? = null
    var operatingSystem: String? = null
    var operatingSystemVersion: String? = null
    var browserName: String? = null
    var browserVersion: String? = null
    var brand: String? = null
    var preloadAttributes: Map<String, Any>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a required property fails here, with the reader's current
        // path, before the missing-property checks below.
        0 -> osDeviceIds = listOfOsDeviceIdAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("osDeviceIds", "osDeviceIds", reader)
        1 -> manufacturer = nullableStringAdapter.fromJson(reader)
        2 -> model = nullableStringAdapter.fromJson(reader)
        3 -> operatingSystem = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("operatingSystem", "operatingSystem", reader)
        4 -> operatingSystemVersion = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("operatingSystemVersion", "operatingSystemVersion", reader)
        5 -> browserName = nullableStringAdapter.fromJson(reader)
        6 -> browserVersion = nullableStringAdapter.fromJson(reader)
        7 -> brand = nullableStringAdapter.fromJson(reader)
        8 -> preloadAttributes = nullableMapOfStringAnyAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and the value leaves the reader at the next key, so extra keys
          // do not break parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required properties that were never seen throw here:
    // {"osDeviceIds":[],"operatingSystem":"x"} fails on operatingSystemVersion.
    return DeviceAttributes(
        osDeviceIds = osDeviceIds ?: throw Util.missingProperty("osDeviceIds", "osDeviceIds",
            reader),
        manufacturer = manufacturer,
        model = model,
        operatingSystem = operatingSystem ?: throw Util.missingProperty("operatingSystem",
            "operatingSystem", reader),
        operatingSystemVersion = operatingSystemVersion ?: throw
            Util.missingProperty("operatingSystemVersion", "operatingSystemVersion", reader),
        browserName = browserName,
        browserVersion = browserVersion,
        brand = brand,
        preloadAttributes = preloadAttributes
    )
  }

  /**
   * Null optional values are still passed on; whether the writer emits null or drops the pair
   * depends on its serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: DeviceAttributes?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("osDeviceIds")
    listOfOsDeviceIdAdapter.toJson(writer, value_.osDeviceIds)
    writer.name("manufacturer")
    nullableStringAdapter.toJson(writer, value_.manufacturer)
    writer.name("model")
    nullableStringAdapter.toJson(writer, value_.model)
    writer.name("operatingSystem")
    stringAdapter.toJson(writer, value_.operatingSystem)
    writer.name("operatingSystemVersion")
    stringAdapter.toJson(writer, value_.operatingSystemVersion)
    writer.name("browserName")
    nullableStringAdapter.toJson(writer, value_.browserName)
    writer.name("browserVersion")
    nullableStringAdapter.toJson(writer, value_.browserVersion)
    writer.name("brand")
    nullableStringAdapter.toJson(writer, value_.brand)
    writer.name("preloadAttributes")
    nullableMapOfStringAnyAdapter.toJson(writer, value_.preloadAttributes)
    writer.endObject()
  }
}
