/*
 * Converts ServerRequest to and from a JSON object with twelve keys, resolving a per-type adapter
 * from the given Moshi for each value. fromJson collects values into locals and records in a
 * bitmask which defaulted parameters appeared. It then calls the primary constructor when all
 * three appeared, or otherwise the reflective default-argument constructor, which is looked up
 * once and cached. status, host, path and method are required: JSON null or absence throws.
 */
package com.jalnovo.sdk.media

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * ```
 * class ServerRequest(
 *         var status: FetchStatus,
 *         var serverIP: String?,
 *         var cdnName: String?,
 *         var networkType: NetworkType?,
 *         var timeToFirstByte: Long?,
 *         var error: NetworkError?,
 *         host: String,
 *         path: String,
 *         method: String,
 *         statusCode: Int? = null,
 *         requestId: String? = null,
 *         roundTripTime: Long? = null
 * ) : DustServerPayload(host, path, method, statusCode, requestId, roundTripTime)
 * ```
 *
 * @see [ServerRequest]
 */
public class ServerRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ServerRequest>() {

  /**
   * The order of these names sets the indexes matched in fromJson's when; reordering them would
   * route values to the wrong locals.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("status", "serverIP",
      "cdnName", "networkType", "timeToFirstByte", "error", "host", "path", "method",
      "statusCode", "requestId", "roundTripTime")

  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter").append('(').append("ServerRequest").append(')') }

  private val fetchStatusAdapter: JsonAdapter<FetchStatus> = moshi.adapter<FetchStatus>(
      FetchStatus::class.java, emptySet(), "status")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
      String::class.java, emptySet(), "serverIP")

  private val nullableNetworkTypeAdapter: JsonAdapter<NetworkType?> = moshi.adapter<NetworkType?>(
      NetworkType::class.java, emptySet(), "networkType")

  /**
   * The boxed Long type lets JSON null become a null Long; this adapter serves both
   * timeToFirstByte and roundTripTime.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(Long::class.javaObjectType,
      emptySet(), "timeToFirstByte")

  private val nullableNetworkErrorAdapter: JsonAdapter<NetworkError?> =
      moshi.adapter<NetworkError?>(NetworkError::class.java, emptySet(), "error")

  /**
   * One non-null String adapter serves host, path and method; a null result is turned into an
   * error in fromJson.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "host")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "statusCode")

  @Volatile
  private var constructorRef: Constructor<ServerRequest>? = null

  public override fun fromJson(reader: JsonReader): ServerRequest? {
    var status: FetchStatus? = null
    var serverIP: String? = null
    var cdnName: String? = null
    var networkType: NetworkType? = null
    var timeToFirstByte: Long? = null
    var error: NetworkError? = null
    var host: String? = null
    var path: String? = null
    var method: String? = null
    var statusCode: Int? = null
    var requestId: String? = null
    var roundTripTime: Long? = null
    // Bits of the defaulted parameters that were present in the JSON get cleared
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for status fails right away via unexpectedNull, while a missing key is
          // reported later through missingProperty.
          status = fetchStatusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
              "status", reader)
        }
        1 -> serverIP = nullableStringAdapter.fromJson(reader)
        2 -> cdnName = nullableStringAdapter.fromJson(reader)
        3 -> networkType = nullableNetworkTypeAdapter.fromJson(reader)
        4 -> timeToFirstByte = nullableLongAdapter.fromJson(reader)
        5 -> {
          error = nullableNetworkErrorAdapter.fromJson(reader)
        }
        6 -> {
          host = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("host", "host", reader)
        }
        7 -> {
          path = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("path", "path",
              reader)
        }
        8 -> {
          method = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("method", "method",
              reader)
        }
        9 -> {
          statusCode = nullableIntAdapter.fromJson(reader)
          // -513 is the complement of 512, so this clears bit 9.
          mask0 = mask0 and -513
        }
        10 -> {
          requestId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and -1025
        }
        11 -> {
          roundTripTime = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and -2049
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If all three defaulted keys were read, 512 + 1024 + 2048 = 3584 is cleared, leaving -1 -
    // 3584 = -3585, and the primary constructor can take every value directly.
    if (mask0 == -3585) {
      return ServerRequest(
          status = status ?: throw Util.missingProperty("status", "status", reader),
          serverIP = serverIP,
          cdnName = cdnName,
          networkType = networkType,
          timeToFirstByte = timeToFirstByte,
          error = error,
          host = host ?: throw Util.missingProperty("host", "host", reader),
          path = path ?: throw Util.missingProperty("path", "path", reader),
          method = method ?: throw Util.missingProperty("method", "method", reader),
          statusCode = statusCode,
          requestId = requestId,
          roundTripTime = roundTripTime
      )
    }
    // Otherwise the Kotlin-generated constructor is used: the twelve values plus an Int mask and a
    // DefaultConstructorMarker, where a set bit makes it use the declared null default. For
    // example, reading only statusCode gives mask0 = -513, so requestId and roundTripTime fall
    // back to their defaults.
    val localConstructor: Constructor<ServerRequest> = this.constructorRef ?:
        ServerRequest::class.java.getDeclaredConstructor(FetchStatus::class.java, String::class.java,
        String::class.java, NetworkType::class.java, Long::class.javaObjectType,
        NetworkError::class.java, String::class.java, String::class.java, String::class.java,
        Int::class.javaObjectType, String::class.java, Long::class.javaObjectType,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    // The trailing null fills the DefaultConstructorMarker slot.
    return localConstructor.newInstance(
        status ?: throw Util.missingProperty("status", "status", reader),
        serverIP,
        cdnName,
        networkType,
        timeToFirstByte,
        error,
        host ?: throw Util.missingProperty("host", "host", reader),
        path ?: throw Util.missingProperty("path", "path", reader),
        method ?: throw Util.missingProperty("method", "method", reader),
        statusCode,
        requestId,
        roundTripTime,
        mask0,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ServerRequest?) {
    // A null top-level value is rejected; callers must wrap the adapter with nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All twelve keys are written in a fixed order, with null values passed through the nullable
    // adapters.
    writer.beginObject()
    writer.name("status")
    fetchStatusAdapter.toJson(writer, value_.status)
    writer.name("serverIP")
    nullableStringAdapter.toJson(writer, value_.serverIP)
    writer.name("cdnName")
    nullableStringAdapter.toJson(writer, value_.cdnName)
    writer.name("networkType")
    nullableNetworkTypeAdapter.toJson(writer, value_.networkType)
    writer.name("timeToFirstByte")
    nullableLongAdapter.toJson(writer, value_.timeToFirstByte)
    writer.name("error")
    nullableNetworkErrorAdapter.toJson(writer, value_.error)
    writer.name("host")
    stringAdapter.toJson(writer, value_.host)
    writer.name("path")
    stringAdapter.toJson(writer, value_.path)
    writer.name("method")
    stringAdapter.toJson(writer, value_.method)
    writer.name("statusCode")
    nullableIntAdapter.toJson(writer, value_.statusCode)
    writer.name("requestId")
    nullableStringAdapter.toJson(writer, value_.requestId)
    writer.name("roundTripTime")
    nullableLongAdapter.toJson(writer, value_.roundTripTime)
    writer.endObject()
  }
}
