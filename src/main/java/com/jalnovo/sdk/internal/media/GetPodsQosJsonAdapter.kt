/*
 * Converts GetPodsQos to and from a JSON object keyed responseCode and errorMessage, using Int and
 * nullable String adapters fetched once from Moshi. Reading records seen keys in a bit mask and
 * then picks the normal constructor or a cached reflective defaults constructor; writing emits
 * both keys in fixed order.
 */
package com.jalnovo.sdk.internal.media

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class GetPodsQosJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetPodsQos>() {
  private val options: JsonReader.Options = JsonReader.Options.of("responseCode",
      "errorMessage")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "responseCode")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "errorMessage")

  @Volatile
  private var constructorRef: Constructor<GetPodsQos>? = null

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter").append('(').append("GetPodsQos").append(')') }

  public override fun fromJson(reader: JsonReader): GetPodsQos {
    // Starts at 0, not null, because it goes to a primitive int parameter; if the key is absent
    // its mask bit stays set and the declared default replaces it.
    var responseCode: Int? = 0
    var errorMessage: String? = null
    // Every bit starts set, and reading a key clears its bit (bit 0 responseCode, bit 1
    // errorMessage), so a bit still set means absent and the default is used.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          responseCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("responseCode",
              "responseCode", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          errorMessage = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
            reader.skipName()
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only both low bits clear match; e.g. JSON with just responseCode leaves mask0 = 0xfffffffe
    // (-2), so the else branch runs and errorMessage gets its default.
    return if (mask0 == 0xfffffffc.toInt()) {
      GetPodsQos(
        responseCode = responseCode!!,
        errorMessage = errorMessage)
    } else {
      // Some fields were absent, so the synthetic defaults constructor fills them in
      val localConstructor = this.constructorRef ?:
          GetPodsQos::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      localConstructor.newInstance(
              /* responseCode */ responseCode,
              /* errorMessage */  errorMessage,
              /* mask */  mask0,
              /* marker */  null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: GetPodsQos?){
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("responseCode")
    intAdapter.toJson(writer, value_.responseCode)
    writer.name("errorMessage")
    nullableStringAdapter.toJson(writer, value_.errorMessage)
    writer.endObject()
  }
}
