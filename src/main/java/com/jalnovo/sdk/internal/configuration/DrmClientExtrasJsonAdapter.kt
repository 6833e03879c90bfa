/*
 * Converts DrmClientExtras to and from a JSON object with one key, licenseEndpoints, whose value
 * is handled by a nested string-map adapter. A missing key leads to the defaults constructor,
 * which is found by reflection and cached, so the empty-map default applies. Unknown keys are
 * skipped.
 */
package com.jalnovo.sdk.internal.configuration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DrmClientExtrasJsonAdapter(moshi: Moshi) : JsonAdapter<DrmClientExtras>() {
  private val options: JsonReader.Options = JsonReader.Options.of("licenseEndpoints")

  private val mapOfStringMapOfStringStringAdapter: JsonAdapter<Map<String,
      Map<String, String>>> = moshi.adapter(Types.newParameterizedType(Map::class.java,
      String::class.java, Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java)), emptySet(), "licenseEndpoints")

  /**
   * Cached after the first read without licenseEndpoints; volatile so other threads see the stored
   * reference.
   */
  @Volatile
  private var constructorRef: Constructor<DrmClientExtras>? = null

  override fun toString(): String =
      buildString(37) { append("GeneratedJsonAdapter(DrmClientExtras)") }

  override fun fromJson(reader: JsonReader): DrmClientExtras {
    reader.beginObject()
    var licenseEndpoints: Map<String, Map<String, String>>? = null
    // -1 means the only parameter is unset; reading the key sets the mask to 0xfffffffe, which
    // clears bit 0.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null here throws a JsonDataException instead of yielding the empty default.
          licenseEndpoints = mapOfStringMapOfStringStringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("licenseEndpoints", "licenseEndpoints", reader)
          mask0 = 0xfffffffe.toInt()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return DrmClientExtras(licenseEndpoints!!)
    } else {
      // Reflectively invoke the synthetic defaults constructor, which applies the
      // default values for the parameters not set in the mask.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<DrmClientExtras> =
          this.constructorRef ?: DrmClientExtras::class.java.getDeclaredConstructor(Map::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also{this.constructorRef =
          it}
      // Reached only when the key was absent: licenseEndpoints is null and the mask is still -1,
      // so the constructor substitutes emptyMap().
      return localConstructor.newInstance(
          licenseEndpoints,
          mask0,
          null
      )
    }
  }

  /**
   * Always writes the licenseEndpoints key, so an empty map is written as an empty object rather
   * than left out.
   */
  override fun toJson(writer: JsonWriter, value_: DrmClientExtras?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("licenseEndpoints")
    mapOfStringMapOfStringStringAdapter.toJson(writer, value_.licenseEndpoints)
    writer.endObject()
  }
}
