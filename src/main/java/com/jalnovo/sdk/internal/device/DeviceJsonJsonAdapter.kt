/*
 * Converts DeviceJson to and from a JSON object with Moshi. fromJson matches each key against
 * options and reads the value with stringAdapter or deviceAttributesAdapter. It records in mask0
 * whether deviceFamily was read. If deviceFamily was present, it calls the constructor directly.
 * If not, it calls a cached reflective constructor, which fills in the "android" default. toJson
 * writes all four fields under the same key names, so its output reads back through fromJson.
 */
package com.jalnovo.sdk.internal.device

import com.jalnovo.sdk.device.DeviceAttributes
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class DeviceJsonJsonAdapter(moshi: Moshi) : JsonAdapter<DeviceJson>() {
  /**
   * selectName returns a key's index in this list, and the when branches in fromJson depend on
   * that order: 0 deviceFamily, 1 applicationRuntime, 2 deviceProfile, 3 attributes.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("deviceFamily", "applicationRuntime", "deviceProfile",
      "attributes")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "deviceFamily")

  private val deviceAttributesAdapter: JsonAdapter<DeviceAttributes> = moshi.adapter(DeviceAttributes::class.java,
      emptySet(), "attributes")

  /**
   * Volatile, so a constructor looked up on one thread is seen by others; if two threads race, the
   * lookup just happens twice.
   */
  @Volatile
  private var constructorRef: Constructor<DeviceJson>? = null

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("DeviceJson").append(')')
  }

  override fun fromJson(reader: JsonReader): DeviceJson? {
    var deviceFamily: String? = null
    var applicationRuntime: String? = null
    var deviceProfile: String? = null
    var attributes: DeviceAttributes? = null
    // Bit 0 set means deviceFamily was not read; starting at -1 sets every bit.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // An explicit JSON null throws here instead of falling back to the default; only a
            // missing key gets "android".
            deviceFamily = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceFamily",
                "deviceFamily", reader)
            // Clears bit 0: -1 and 0xfffffffe gives 0xfffffffe, that is -2, the value the check
            // after endObject looks for.
            mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> applicationRuntime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "applicationRuntime", "applicationRuntime", reader)
        2 -> deviceProfile = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceProfile",
            "deviceProfile", reader)
        3 -> attributes = deviceAttributesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("attributes",
            "attributes", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The test is true only when deviceFamily was read, so the !! below cannot fail; a required
    // field that never appeared throws missingProperty naming it.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return DeviceJson(
        deviceFamily!!,
        applicationRuntime ?: throw Util.missingProperty("applicationRuntime", "applicationRuntime", reader),
        deviceProfile ?: throw Util.missingProperty("deviceProfile", "deviceProfile", reader),
        attributes ?: throw Util.missingProperty("attributes", "attributes", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (cached)
      val localConstructor: Constructor<DeviceJson> = this.constructorRef ?:
          DeviceJson::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java,
          DeviceAttributes::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // deviceFamily is null here and mask0 still has bit 0 set, so the defaults constructor uses
      // "android"; the final null fills the marker parameter.
      return localConstructor.newInstance(
          deviceFamily,
          applicationRuntime ?: throw Util.missingProperty("applicationRuntime", "applicationRuntime", reader),
          deviceProfile ?: throw Util.missingProperty("deviceProfile", "deviceProfile", reader),
          attributes ?: throw Util.missingProperty("attributes", "attributes", reader),
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: DeviceJson?) {
    // A null value is rejected here; callers that need to write null must use nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("deviceFamily")
    stringAdapter.toJson(writer, value_.deviceFamily)
    writer.name("applicationRuntime")
    stringAdapter.toJson(writer, value_.applicationRuntime)
    writer.name("deviceProfile")
    stringAdapter.toJson(writer, value_.deviceProfile)
    writer.name("attributes")
    deviceAttributesAdapter.toJson(writer, value_.attributes)
    writer.endObject()
  }
}
