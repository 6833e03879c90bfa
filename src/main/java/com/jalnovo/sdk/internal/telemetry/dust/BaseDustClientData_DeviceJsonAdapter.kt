/*
 * Converts BaseDustClientData.Device to and from a JSON object with Moshi. fromJson matches each
 * key against a fixed option table, keeps the last value seen per key, skips unknown keys, and
 * checks required fields only once the object has closed. A bit mask records whether platformId
 * arrived. Only when it did is the primary constructor called; otherwise a cached reflective
 * constructor lets the class default fill platformId. toJson writes all eight keys in one fixed
 * order.
 */
package com.jalnovo.sdk.internal.telemetry.dust

import com.jalnovo.sdk.configuration.DeviceType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BaseDustClientData_DeviceJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BaseDustClientData.Device>() {
  /**
   * Option indexes 0 to 7 follow this order and must match the branches in fromJson, so reordering
   * these names without renumbering the branches would send values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("brand", "manufacturer",
      "model", "product", "os", "deviceType", "modelFamily", "platformId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "brand")

  private val deviceTypeAdapter: JsonAdapter<DeviceType> =
      moshi.adapter(DeviceType::class.java, emptySet(), "deviceType")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "modelFamily")

  @Volatile
  private var constructorRef: Constructor<BaseDustClientData.Device>? = null

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("BaseDustClientData.Device").append(')') }

  override fun fromJson(reader: JsonReader): BaseDustClientData.Device {
    var brand: String? = null
    var manufacturer: String? = null
    var model: String? = null
    var product: String? = null
    var os: String? = null
    var deviceType: DeviceType? = null
    var modelFamily: String? = null
    var platformId: String? = null
    // All bits start set, and only bit 7 (0x80, platformId) is ever cleared, so after the loop
    // mask is either -1 or 0xFFFFFF7F.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A required key holding explicit JSON null throws at once, while an absent key is reported
      // only after endObject. A repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> {
          brand = stringAdapter.fromJson(reader)
          if (brand == null) {
            throw Util.unexpectedNull("brand", "brand", reader)
          }
        }
        1 -> {
          manufacturer = stringAdapter.fromJson(reader)
          if (manufacturer == null) {
            throw Util.unexpectedNull("manufacturer", "manufacturer", reader)
          }
        }
        2 -> {
          model = stringAdapter.fromJson(reader)
          if (model == null) {
            throw Util.unexpectedNull("model", "model", reader)
          }
        }
        3 -> {
          product = stringAdapter.fromJson(reader)
          if (product == null) {
            throw Util.unexpectedNull("product", "product", reader)
          }
        }
        4 -> {
          os = stringAdapter.fromJson(reader)
          if (os == null) {
            throw Util.unexpectedNull("os", "os", reader)
          }
        }
        5 -> {
          deviceType = deviceTypeAdapter.fromJson(reader)
          if (deviceType == null) {
            throw Util.unexpectedNull("deviceType", "deviceType", reader)
          }
        }
        // modelFamily has no mask bit, so an absent key and a JSON null both end up passing null
        // to the constructor.
        6 -> modelFamily = nullableStringAdapter.fromJson(reader)
        7 -> {
          platformId = nullableStringAdapter.fromJson(reader)
          // platformId has a default value; clear its mask bit to mark it as provided
          mask = mask and 0xFFFFFF7F.toInt()
        }
        -1 -> {
          // Unknown name, skip
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: with platformId present, even as JSON null, mask is 0xFFFFFF7F and the explicit
    // value is kept. Without the key, mask stays -1 and the reflective path below runs.
    if (mask == 0xFFFFFF7F.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return BaseDustClientData.Device(
          brand = brand ?: throw Util.missingProperty("brand", "brand", reader),
          manufacturer = manufacturer ?: throw Util.missingProperty("manufacturer",
              "manufacturer", reader),
          model = model ?: throw Util.missingProperty("model", "model", reader),
          product = product ?: throw Util.missingProperty("product", "product", reader),
          os = os ?: throw Util.missingProperty("os", "os", reader),
          deviceType = deviceType ?: throw Util.missingProperty("deviceType", "deviceType",
              reader),
          modelFamily = modelFamily,
          platformId = platformId
      )
    }
    // Defaults are applied through the synthetic constructor taking the mask and a marker
    val localConstructor: Constructor<BaseDustClientData.Device> = this.constructorRef
        ?: BaseDustClientData.Device::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            DeviceType::class.java, String::class.java, String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    // The last two arguments are the mask, whose still-set bit 7 makes the constructor use the
    // platformId default, and null for the marker parameter that only sets this constructor apart
    // from the primary one.
    @Suppress("RemoveExplicitTypeArguments")
    return localConstructor.newInstance(
        brand ?: throw Util.missingProperty("brand", "brand", reader),
        manufacturer ?: throw Util.missingProperty("manufacturer", "manufacturer", reader),
        model ?: throw Util.missingProperty("model", "model", reader),
        product ?: throw Util.missingProperty("product", "product", reader),
        os ?: throw Util.missingProperty("os", "os", reader),
        deviceType ?: throw Util.missingProperty("deviceType", "deviceType", reader),
        modelFamily,
        platformId,
        mask,
        null
    )
  }

  /**
   * Throws on a null Device instead of writing JSON null, so callers holding a nullable value need
   * nullSafe(). Null modelFamily or platformId values are handed to the nullable adapter rather
   * than skipped here.
   */
  override fun toJson(writer: JsonWriter, value_: BaseDustClientData.Device?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("brand")
    stringAdapter.toJson(writer, value_.brand)
    writer.name("manufacturer")
    stringAdapter.toJson(writer, value_.manufacturer)
    writer.name("model")
    stringAdapter.toJson(writer, value_.model)
    writer.name("product")
    stringAdapter.toJson(writer, value_.product)
    writer.name("os")
    stringAdapter.toJson(writer, value_.os)
    writer.name("deviceType")
    deviceTypeAdapter.toJson(writer, value_.deviceType)
    writer.name("modelFamily")
    nullableStringAdapter.toJson(writer, value_.modelFamily)
    writer.name("platformId")
    nullableStringAdapter.toJson(writer, value_.platformId)
    writer.endObject()
  }
}
