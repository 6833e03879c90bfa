/*
 * Converts between JSON and ExchangeDeviceGrantForAccessTokenResultWrapper, an object with the
 * single key exchangeDeviceGrantForAccessToken. This adapter handles only the outer object and its
 * one key. Both reading and writing pass the key's value to the Moshi adapter for
 * ExchangeDeviceGrantForAccessTokenResult, which is created once in the constructor.
 */
package com.jalnovo.sdk.internal.device

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ExchangeDeviceGrantForAccessTokenResultWrapperJsonAdapter(moshi: Moshi) :
      JsonAdapter<ExchangeDeviceGrantForAccessTokenResultWrapper>() {
  /**
   * selectName returns index 0 for this key and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("exchangeDeviceGrantForAccessToken")

  private val exchangeDeviceGrantForAccessTokenResultAdapter:
      JsonAdapter<ExchangeDeviceGrantForAccessTokenResult> = moshi.adapter(ExchangeDeviceGrantForAccessTokenResult::class.java, emptySet(),
      "exchangeDeviceGrantForAccessToken")

  override fun toString(): String = buildString(68) {
      append("GeneratedJsonAdapter(").append("ExchangeDeviceGrantForAccessTokenResultWrapper")
      append(')') }

  public override fun fromJson(reader: JsonReader): ExchangeDeviceGrantForAccessTokenResultWrapper {
    var exchangeDeviceGrantForAccessToken: ExchangeDeviceGrantForAccessTokenResult? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If the key appears twice, the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        0 -> {
          exchangeDeviceGrantForAccessToken =
              exchangeDeviceGrantForAccessTokenResultAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("exchangeDeviceGrantForAccessToken",
              "exchangeDeviceGrantForAccessToken", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The wrapper cannot be built without its field, so a missing key throws instead of getting a
    // default.
    return ExchangeDeviceGrantForAccessTokenResultWrapper(
        exchangeDeviceGrantForAccessToken = exchangeDeviceGrantForAccessToken ?: throw
        Util.missingProperty("exchangeDeviceGrantForAccessToken",
        "exchangeDeviceGrantForAccessToken", reader)
    )
  }

  /**
   * A null wrapper is rejected; callers that need to write nulls must wrap this adapter with
   * nullSafe().
   */
  public override fun toJson(writer: JsonWriter, value_: ExchangeDeviceGrantForAccessTokenResultWrapper?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("exchangeDeviceGrantForAccessToken")
    exchangeDeviceGrantForAccessTokenResultAdapter.toJson(writer,
        value_.exchangeDeviceGrantForAccessToken)
    writer.endObject()
  }
}
