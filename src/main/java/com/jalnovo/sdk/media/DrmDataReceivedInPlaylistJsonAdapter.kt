/*
 * Reads and writes DrmDataReceivedInPlaylist as JSON through Moshi, with field adapters fetched
 * once per adapter instance. While reading, a bit mask records which of the two defaulted
 * properties appeared. If both appeared, the ordinary constructor is called. Otherwise the Kotlin
 * defaults constructor is looked up by reflection, cached, and given the mask so that it fills in
 * defaults for absent fields. Writing always emits all four fields.
 */
package com.jalnovo.sdk.media

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class DrmDataReceivedInPlaylistJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DrmDataReceivedInPlaylist>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("playbackSessionId", "offline", "serverRequest", "drmKeyId")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "playbackSessionId")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "offline")

  private val nullableServerRequestAdapter: JsonAdapter<ServerRequest?> =
      moshi.adapter(ServerRequest::class.java, emptySet(), "serverRequest")

  /**
   * Filled on the first fromJson call that needs default values; it is volatile so other threads
   * see the cached constructor once it is stored.
   */
  @Volatile
  private var constructorRef: Constructor<DrmDataReceivedInPlaylist>? = null

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("DrmDataReceivedInPlaylist").append(')') }

  override fun fromJson(reader: JsonReader): DrmDataReceivedInPlaylist {
    var playbackSessionId: String? = null
    var offline: Boolean? = null
    var serverRequest: ServerRequest? = null
    var drmKeyId: String? = null
    // All bits start set, meaning every parameter uses its default. Reading a field clears its
    // bit: bit 2 for serverRequest and bit 3 for drmKeyId, matching their parameter positions.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> playbackSessionId = nullableStringAdapter.fromJson(reader)
        1 -> {
          offline = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("offline",
              "offline", reader)
        }
        2 -> {
          serverRequest = nullableServerRequestAdapter.fromJson(reader)
          // A present key clears the bit even when its value is JSON null, so the explicit null is
          // passed through instead of the default.
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          drmKeyId = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: if only serverRequest was read, the mask is 0xfffffffb, which is not equal to
    // 0xfffffff3, so the reflective path runs and drmKeyId gets its default.
    return if (mask == 0xfffffff3.toInt()) {
      // Both optional parameters were read, so the primary constructor can be used
      DrmDataReceivedInPlaylist(playbackSessionId,
        offline ?: throw Util.missingProperty("offline", "offline", reader),
        serverRequest, drmKeyId)
    } else {
      // Reflective call to the synthetic constructor that applies the defaults
      val localConstructor: Constructor<DrmDataReceivedInPlaylist> = this.constructorRef
          ?: DrmDataReceivedInPlaylist::class.java.getDeclaredConstructor(String::class.java,
          Boolean::class.javaPrimitiveType, ServerRequest::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // The trailing null fills the marker parameter, which only serves to make this signature
      // distinct from the primary constructor.
      localConstructor.newInstance(
          playbackSessionId,
          offline ?: throw Util.missingProperty("offline", "offline", reader),
          serverRequest,
          drmKeyId,
          mask,
          null
          )
    }
  }

  override fun toJson(writer: JsonWriter, value_: DrmDataReceivedInPlaylist?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("playbackSessionId")
    nullableStringAdapter.toJson(writer, value_.playbackSessionId)
    writer.name("offline")
    booleanAdapter.toJson(writer, value_.offline)
    writer.name("serverRequest")
    nullableServerRequestAdapter.toJson(writer, value_.serverRequest)
    writer.name("drmKeyId")
    nullableStringAdapter.toJson(writer, value_.drmKeyId)
    writer.endObject()
  }
}
