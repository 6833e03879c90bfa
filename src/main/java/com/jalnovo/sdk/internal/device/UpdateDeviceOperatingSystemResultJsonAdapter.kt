/*
 * Reads and writes UpdateDeviceOperatingSystemResult as a JSON object with one boolean key,
 * "accepted". The boolean adapter is obtained from Moshi once at construction. fromJson collects
 * that field while skipping any unknown keys, then builds the result, and toJson emits the same
 * single key.
 */
package com.jalnovo.sdk.internal.device

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class UpdateDeviceOperatingSystemResultJsonAdapter(moshi: Moshi) :
    JsonAdapter<UpdateDeviceOperatingSystemResult>() {
  private val options: JsonReader.Options = JsonReader.Options.of("accepted")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "accepted")

  override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("UpdateDeviceOperatingSystemResult")
      append(')') }

  public override fun fromJson(reader: JsonReader): UpdateDeviceOperatingSystemResult {
    var accepted: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A literal null such as {"accepted": null} throws here rather than falling through to
          // the missing-property check below.
          accepted = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accepted",
              "accepted", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Unlike the null case above, this fires when the key never appeared, for example with {}.
    return UpdateDeviceOperatingSystemResult(
        accepted = accepted ?: throw Util.missingProperty("accepted", "accepted", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: UpdateDeviceOperatingSystemResult?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("accepted")
    booleanAdapter.toJson(writer, value_.accepted)
    writer.endObject()
  }
}
