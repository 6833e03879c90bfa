/*
 * Converts UrlInfo to and from JSON with Moshi, using the property names as keys. fromJson reads
 * each known key through a nullable String adapter or a nested-Map adapter and clears that key's
 * bit in mask0, so the mask records which fields the JSON supplied. If all five were present it
 * calls the constructor directly; otherwise it uses a cached synthetic constructor that applies
 * defaults for the missing ones.
 */
package com.jalnovo.sdk.internal.media

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class UrlInfoJsonAdapter(moshi: Moshi) : JsonAdapter<UrlInfo>() {
  public override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("UrlInfo").append(')')
    }

  private val options: JsonReader.Options = JsonReader.Options.of("base", "path", "queryParams",
      "url", "tracking")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "base")

  /**
   * Built from nested parameterized types so that tracking decodes as a map of string keys to maps
   * of string keys to values.
   */
  private val nullableMapOfStringMapOfStringAnyAdapter: JsonAdapter<Map<String,
      Map<String, Any>>?> = moshi.adapter(Types.newParameterizedType(Map::class.java,
      String::class.java, Types.newParameterizedType(Map::class.java, String::class.java,
      Any::class.java)), emptySet(), "tracking")

  @Volatile
  private var constructorRef: Constructor<UrlInfo>? = null

  override fun fromJson(reader: JsonReader): UrlInfo {
    var mask0: Int
    var base: String? = null
    var path: String? = null
    var queryParams: String? = null
    var url: String? = null
    var tracking: Map<String, Map<String, Any>>? = null
    reader.beginObject()
    mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          base = nullableStringAdapter.fromJson(reader)
          // Bits 0 to 4 stand for base, path, queryParams, url and tracking; a key present with a
          // JSON null still clears its bit.
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          path = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (2.inv())
        }
        2 -> {
          queryParams = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (4.inv())
        }
        3 -> {
          url = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (8.inv())
        }
        4 -> {
          tracking = nullableMapOfStringMapOfStringAnyAdapter.fromJson(reader)
          mask0 = mask0 and (16.inv())
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -32 is -1 with the low five bits cleared, meaning every key was seen. Example: JSON with
    // only url gives -1 and not 8 = -9, so the reflective path runs and the other four fields take
    // their defaults.
    if (mask0 == -32) {
      return UrlInfo(
          base = base,
          path = path,
          queryParams = queryParams,
          url = url,
          tracking = tracking
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      var localConstructor = constructorRef
      if (localConstructor == null) {
        localConstructor =
          UrlInfo::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              String::class.java, String::class.java, Map::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      }
      // The trailing null fills the marker parameter, and the set bits of mask0 tell the
      // constructor which arguments to replace with defaults.
      val result = localConstructor.newInstance(base, path, queryParams, url, tracking, mask0, null)
      return result
    }
  }

  override fun toJson(writer: JsonWriter, value_: UrlInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("base")
    nullableStringAdapter.toJson(writer, value_.base)
    writer.name("path")
    nullableStringAdapter.toJson(writer, value_.path)
    writer.name("queryParams")
    nullableStringAdapter.toJson(writer, value_.queryParams)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.name("tracking")
    nullableMapOfStringMapOfStringAnyAdapter.toJson(writer, value_.tracking)
    writer.endObject()
  }
}
