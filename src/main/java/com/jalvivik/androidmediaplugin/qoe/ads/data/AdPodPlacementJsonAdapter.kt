/*
 * Reads and writes AdPodPlacement as a JSON object, using a PodPosition adapter and a nullable Int
 * adapter from the supplied Moshi. fromJson scans the keys in any order and records in a bit mask
 * which ones appeared. When any key is absent, it falls back to a cached reflective call of the
 * synthetic defaults constructor. The JSON key midrollIndex maps to the property midRollIndex in
 * both directions.
 */
package com.jalvivik.androidmediaplugin.qoe.ads.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AdPodPlacementJsonAdapter(moshi: Moshi) : JsonAdapter<AdPodPlacement>() {
  private val options: JsonReader.Options = JsonReader.Options.of("podPosition",
      "midrollIndex")

  private val podPositionAdapter: JsonAdapter<PodPosition> =
      moshi.adapter(PodPosition::class.java, emptySet(), "podPosition")

  /**
   * Asking for the boxed Int type gives an adapter that yields null for a JSON null instead of
   * rejecting it.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "midRollIndex")

  @Volatile
  private var constructorRef: Constructor<AdPodPlacement>? = null

  override fun toString(): String = buildString(36) {
    append("GeneratedJsonAdapter(").append("AdPodPlacement").append(')')
  }

  override fun fromJson(reader: JsonReader): AdPodPlacement {
    reader.beginObject()
    // podPosition may still be null when the constructor runs. The defaults constructor accepts
    // that because its mask bit stays set and PodPosition.preroll replaces it.
    var podPosition: PodPosition? = null
    var midRollIndex: Int? = null
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          podPosition = podPositionAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("podPosition",
              "podPosition", reader)
          mask0 = mask0 and 1.inv()
        }
        // An explicit JSON null is accepted and still clears bit 1, so it counts as supplied; its
        // value equals the default null anyway.
        1 -> {
          midRollIndex = nullableIntAdapter.fromJson(reader)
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
    // For example, an object with both podPosition and midrollIndex clears both bits and reaches
    // the direct constructor. An object with only midrollIndex leaves bit 0 set and goes the
    // reflective way.
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return AdPodPlacement(
          podPosition = podPosition!!,
          midRollIndex = midRollIndex
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<AdPodPlacement> = this.constructorRef ?:
          AdPodPlacement::class.java.getDeclaredConstructor(PodPosition::class.java,
              Int::class.javaObjectType, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it
      }
      return localConstructor.newInstance(
          podPosition,
          midRollIndex,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: AdPodPlacement?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("podPosition")
    podPositionAdapter.toJson(writer, value_.podPosition)
    writer.name("midrollIndex")
    // A null midRollIndex is handed to the nullable adapter rather than refused.
    nullableIntAdapter.toJson(writer, value_.midRollIndex)
    writer.endObject()
  }
}
