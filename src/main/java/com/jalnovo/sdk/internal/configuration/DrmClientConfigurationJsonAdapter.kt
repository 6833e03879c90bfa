/*
 * Converts DrmClientConfiguration to and from a JSON object with the keys baseUrl, endpoints and
 * extras, passing each value to a Moshi adapter for its type that is obtained once in the
 * constructor. Reading records in a bit mask which keys appeared. When all three appeared, the
 * primary constructor is called; otherwise a defaults constructor, found by reflection, fills in
 * the absent ones. Writing emits all three keys in a fixed order.
 */
package com.jalnovo.sdk.internal.configuration

import com.jalvivik.core.networking.Link
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DrmClientConfigurationJsonAdapter(moshi: Moshi) :
    JsonAdapter<DrmClientConfiguration>() {
  /**
   * The branches in fromJson depend on this order, because selectName returns 0, 1 or 2 by
   * position here and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("baseUrl",
      "endpoints", "extras")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "baseUrl")

  private val mapOfStringLinkAdapter: JsonAdapter<Map<String, Link>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Link::class.java),
      emptySet(), "endpoints")

  private val drmClientExtrasAdapter: JsonAdapter<DrmClientExtras> =
      moshi.adapter(DrmClientExtras::class.java, emptySet(), "extras")

  /**
   * Looked up on the first read that lacks a key and reused after that; volatile so a reference
   * stored by one thread is seen by others.
   */
  @Volatile
  private var constructorRef: Constructor<DrmClientConfiguration>? = null

  override fun toString(): String =
      buildString(44) { append("GeneratedJsonAdapter(DrmClientConfiguration)") }

  override fun fromJson(reader: JsonReader): DrmClientConfiguration {
    reader.beginObject()
    var baseUrl: String? = null
    var endpoints: Map<String, Link>? = null
    var extras: DrmClientExtras? = null
    // Starts with every bit set, and bits 0, 1 and 2 are cleared as baseUrl, endpoints and extras
    // are read; for example, reading only baseUrl gives 0xfffffffe.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A key present with a JSON null throws a JsonDataException rather than falling back to
          // a default.
          baseUrl = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("baseUrl", "baseUrl", reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          endpoints = mapOfStringLinkAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("endpoints", "endpoints", reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          extras = drmClientExtrasAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("extras", "extras", reader)
          mask0 = mask0 and 4.inv()
        }
      }
    }
    reader.endObject()
    // True only when the low three bits are all cleared; a repeated key clears the same bit again,
    // and its last value wins.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return DrmClientConfiguration(baseUrl!!, endpoints!!, extras!!)
    } else {
      // Reflectively invoke the synthetic defaults constructor, which applies the
      // default values for the parameters not set in the mask.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<DrmClientConfiguration> =
          this.constructorRef ?: DrmClientConfiguration::class.java.getDeclaredConstructor(
              String::class.java, Map::class.java, DrmClientExtras::class.java, Map::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also{this.constructorRef = it}
      // Absent values are passed as null with their bits still set, so with no extras key the mask
      // is 0xfffffffb and the constructor supplies the default for extras.
      return localConstructor.newInstance(
          baseUrl,
          endpoints,
          extras,
          null,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: DrmClientConfiguration?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("baseUrl")
    stringAdapter.toJson(writer, value_.baseUrl)
    writer.name("endpoints")
    mapOfStringLinkAdapter.toJson(writer, value_.endpoints)
    writer.name("extras")
    drmClientExtrasAdapter.toJson(writer, value_.extras)
    writer.endObject()
  }
}
