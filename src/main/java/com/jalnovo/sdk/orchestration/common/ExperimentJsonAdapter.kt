/*
 * Converts Experiment objects to and from a JSON object with the keys featureId, variantId and
 * version, using adapters taken from Moshi once at construction. fromJson reads the object in one
 * pass and keeps each matched value in a local variable. It builds the Experiment only after
 * endObject, so key order in the input doesn't matter. toJson writes the three keys in a fixed
 * order.
 */
package com.jalnovo.sdk.orchestration.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ExperimentJsonAdapter(moshi: Moshi) : JsonAdapter<Experiment>() {
  /**
   * The position of each name here sets the index that the when in fromJson matches: 0 featureId,
   * 1 variantId, 2 version.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("featureId",
      "variantId",
      "version")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "featureId")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "version")

  /**
   * The capacity of 32 is the exact length of GeneratedJsonAdapter(Experiment): 21 + 10 + 1.
   */
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("Experiment").append(')') }

  override fun fromJson(reader: JsonReader): Experiment {
    reader.beginObject()
    var featureId: String? = null
    var variantId: String? = null
    var version: Int? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null for a required key fails here at once, while a repeated key just overwrites
        // the earlier value.
        0 -> featureId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("featureId",
            "featureId", reader)
        1 -> variantId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("variantId",
            "variantId", reader)
        2 -> version = nullableIntAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // A required key that never appeared fails only here, after the whole object has been read.
    // version stays null whether it was absent or an explicit null.
    return Experiment(
        featureId = featureId ?: throw Util.missingProperty("featureId", "featureId", reader),
        variantId = variantId ?: throw Util.missingProperty("variantId", "variantId", reader),
        version = version
    )
  }

  override fun toJson(writer: JsonWriter, value_: Experiment?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("featureId")
    stringAdapter.toJson(writer, value_.featureId)
    writer.name("variantId")
    stringAdapter.toJson(writer, value_.variantId)
    writer.name("version")
    nullableIntAdapter.toJson(writer, value_.version)
    writer.endObject()
  }
}
