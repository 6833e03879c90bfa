/*
 * Converts between JSON and RefreshTokenInput, whose only field is the required string
 * refreshToken. Parsing reads the object one key at a time, discards unknown names, and builds the
 * instance once the object closes. Writing always emits the single key.
 */
package com.jalnovo.sdk.internal.device

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class RefreshTokenInputJsonAdapter(moshi: Moshi) : JsonAdapter<RefreshTokenInput>() {
  private val options: JsonReader.Options = JsonReader.Options.of("refreshToken")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "refreshToken")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("RefreshTokenInput").append(')') }

  public override fun fromJson(reader: JsonReader): RefreshTokenInput {
    var refreshToken: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for the key throws immediately, while a missing key throws at construction
          // below.
          refreshToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("refreshToken",
              "refreshToken", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown names are skipped together with their values, so the reader stays positioned
          // at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RefreshTokenInput(
        refreshToken = refreshToken ?: throw Util.missingProperty("refreshToken", "refreshToken",
            reader)
    )
  }

  /**
   * A null value is rejected; callers that need to write nulls must wrap this adapter with
   * nullSafe().
   */
  public override fun toJson(writer: JsonWriter, value_: RefreshTokenInput?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("refreshToken")
    stringAdapter.toJson(writer, value_.refreshToken)
    writer.endObject()
  }
}
