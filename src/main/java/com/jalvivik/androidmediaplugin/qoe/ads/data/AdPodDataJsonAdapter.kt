/*
 * Reads and writes AdPodData as a JSON object with two optional integer keys, sharing one Int
 * adapter between them. fromJson records which keys appeared in a bit mask. If both appeared, it
 * calls the ordinary constructor; if either was missing, it calls Kotlin's synthetic defaults
 * constructor, found by reflection and cached, so absent keys take the data class defaults.
 */
package com.jalvivik.androidmediaplugin.qoe.ads.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AdPodDataJsonAdapter(moshi: Moshi) : JsonAdapter<AdPodData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("plannedLength",
      "plannedSlotCount")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "plannedLength")

  /**
   * Volatile makes a constructor cached by one thread visible to others; if two threads race, the
   * lookup simply runs twice.
   */
  @Volatile
  private var constructorRef: Constructor<AdPodData>? = null

  override fun toString(): String = buildString(31) {
    append("GeneratedJsonAdapter(").append("AdPodData").append(')')
  }

  override fun fromJson(reader: JsonReader): AdPodData {
    var plannedLength: Int? = 0
    var plannedSlotCount: Int? = 0
    reader.beginObject()
    // Bit 0 is cleared when plannedLength is read and bit 1 when plannedSlotCount is read, so a
    // bit that stays set marks a parameter that takes its default.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          plannedLength = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("plannedLength",
              "plannedLength", reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          plannedSlotCount = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("plannedSlotCount",
              "plannedSlotCount", reader)
          mask0 = mask0 and 2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With both keys present, -1 with its two low bits cleared is 0xfffffffc. If only
    // plannedSlotCount came, mask0 is 0xfffffffd and the reflective path runs.
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return AdPodData(
          plannedLength = plannedLength!!,
          plannedSlotCount = plannedSlotCount!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<AdPodData> = this.constructorRef ?:
          AdPodData::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
              Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
      }
      // The mask tells the synthetic constructor which arguments to replace with defaults, so the
      // starting zero in an absent field is ignored; the trailing null fills the marker parameter.
      return localConstructor.newInstance(
          plannedLength,
          plannedSlotCount,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: AdPodData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("plannedLength")
    intAdapter.toJson(writer, value_.plannedLength)
    writer.name("plannedSlotCount")
    intAdapter.toJson(writer, value_.plannedSlotCount)
    writer.endObject()
  }
}
