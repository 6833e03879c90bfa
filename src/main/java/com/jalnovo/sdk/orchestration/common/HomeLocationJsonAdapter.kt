/*
 * Reads and writes HomeLocation as a JSON object with the keys countryCode and adsSupported, using
 * a string adapter and a nullable boolean adapter taken from Moshi at construction. fromJson
 * gathers values by key index into local variables and builds the object after endObject, so input
 * key order doesn't matter. toJson emits both keys in the same order every time.
 */
package com.jalnovo.sdk.orchestration.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class HomeLocationJsonAdapter(moshi: Moshi) : JsonAdapter<HomeLocation>() {
  private val options: JsonReader.Options = JsonReader.Options.of("countryCode", "adsSupported")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "countryCode")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "adsSupported")

  /**
   * The capacity of 34 is the length of GeneratedJsonAdapter(HomeLocation): 21 + 12 + 1.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("HomeLocation").append(')') }

  override fun fromJson(reader: JsonReader): HomeLocation {
    reader.beginObject()
    var countryCode: String? = null
    var adsSupported: Boolean? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // countryCode must be a non-null string: an explicit null throws here, and an absent key
        // throws after the loop.
        0 -> countryCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "countryCode", "countryCode", reader)
        1 -> adsSupported = nullableBooleanAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return HomeLocation(
        countryCode = countryCode ?: throw Util.missingProperty("countryCode", "countryCode",
            reader),
        adsSupported = adsSupported
    )
  }

  override fun toJson(writer: JsonWriter, value_: HomeLocation?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("countryCode")
    stringAdapter.toJson(writer, value_.countryCode)
    // A null adsSupported is passed to the adapter, and the writer's serializeNulls setting
    // decides whether the key is then written.
    writer.name("adsSupported")
    nullableBooleanAdapter.toJson(writer, value_.adsSupported)
    writer.endObject()
  }
}
