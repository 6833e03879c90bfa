/*
 * Reads and writes Location as a JSON object of five keys, using nullable string, nullable int,
 * required string and nullable boolean adapters taken from Moshi at construction. fromJson matches
 * each key to an index in options, stores its value in a local variable and skips any other key
 * along with its value. It builds the Location once the object ends. toJson writes all five keys
 * in a fixed order.
 */
package com.jalnovo.sdk.orchestration.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LocationJsonAdapter(moshi: Moshi) : JsonAdapter<Location>() {
  /**
   * The order of the names here sets the indices 0 to 4 that the when in fromJson uses.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("countryCode",
      "dma",
      "type",
      "zipCode",
      "adsSupported")

  /**
   * This adapter is shared by countryCode and zipCode, and a JSON null yields null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "countryCode")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "dma")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "adsSupported")

  /**
   * The capacity of 30 is the length of GeneratedJsonAdapter(Location): 21 + 8 + 1.
   */
  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Location").append(')') }

  override fun fromJson(reader: JsonReader): Location {
    reader.beginObject()
    var countryCode: String? = null
    var dma: Int? = null
    var type: String? = null
    var zipCode: String? = null
    var adsSupported: Boolean? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> countryCode = nullableStringAdapter.fromJson(reader)
        1 -> dma = nullableIntAdapter.fromJson(reader)
        // type is the only key rejected on a JSON null; the other keys accept null and end up the
        // same as when they are absent.
        2 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        3 -> zipCode = nullableStringAdapter.fromJson(reader)
        4 -> adsSupported = nullableBooleanAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return Location(
        countryCode = countryCode,
        dma = dma,
        type = type ?: throw Util.missingProperty("type", "type", reader),
        zipCode = zipCode,
        adsSupported = adsSupported
    )
  }

  override fun toJson(writer: JsonWriter, value_: Location?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("countryCode")
    // Null values for the optional fields are passed through, and the writer's serializeNulls
    // setting decides whether their keys appear.
    nullableStringAdapter.toJson(writer, value_.countryCode)
    writer.name("dma")
    nullableIntAdapter.toJson(writer, value_.dma)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("zipCode")
    nullableStringAdapter.toJson(writer, value_.zipCode)
    writer.name("adsSupported")
    nullableBooleanAdapter.toJson(writer, value_.adsSupported)
    writer.endObject()
  }
}
