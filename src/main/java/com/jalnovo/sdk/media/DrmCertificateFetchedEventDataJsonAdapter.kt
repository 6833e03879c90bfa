/*
 * Converts DrmCertificateFetchedEventData to and from JSON objects with Moshi, using field
 * adapters that are looked up once from the supplied Moshi instance when the adapter is built.
 * Reading accepts the fields in any order and collects them into local variables. The object is
 * built only after the closing brace, so a missing required field is reported once the whole
 * object has been consumed. Writing emits the three fields in a fixed order.
 */
package com.jalnovo.sdk.media

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class DrmCertificateFetchedEventDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DrmCertificateFetchedEventData>() {
  /**
   * The index order here is what selectName returns, so it must stay in step with the branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("playbackSessionId", "offline",
      "serverRequest")

  private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "playbackSessionId")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "offline")

  private val serverRequestAdapter: JsonAdapter<ServerRequest> =
      moshi.adapter(ServerRequest::class.java, emptySet(), "serverRequest")

  /**
   * The capacity of 52 is exactly the 21 characters of the prefix, plus the 30 of the class name,
   * plus the closing parenthesis.
   */
  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("DrmCertificateFetchedEventData").append(')') }

  override fun fromJson(reader: JsonReader): DrmCertificateFetchedEventData {
    var playbackSessionId: String? = null
    var offline: Boolean? = null
    var serverRequest: ServerRequest? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          playbackSessionId = nullableStringAdapter.fromJson(reader)
        }
        1 -> {
          offline = booleanAdapter.fromJson(reader)
          // An explicit JSON null for this non-nullable field fails here, which is reported
          // separately from the field being absent altogether.
          if (offline == null) {
            throw Util.unexpectedNull("offline", "offline", reader)
          }
        }
        2 -> {
          serverRequest = serverRequestAdapter.fromJson(reader)
          if (serverRequest == null) {
            throw Util.unexpectedNull("serverRequest", "serverRequest", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any required field still null at this point never appeared in the object, so missingProperty
    // names it. playbackSessionId may stay null.
    return DrmCertificateFetchedEventData(
        playbackSessionId = playbackSessionId,
        offline = offline ?: throw Util.missingProperty("offline", "offline", reader),
        serverRequest = serverRequest ?: throw Util.missingProperty("serverRequest",
            "serverRequest", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: DrmCertificateFetchedEventData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("playbackSessionId")
    nullableStringAdapter.toJson(writer, value_.playbackSessionId)
    writer.name("offline")
    booleanAdapter.toJson(writer, value_.offline)
    writer.name("serverRequest")
    serverRequestAdapter.toJson(writer, value_.serverRequest)
    writer.endObject()
  }
}
