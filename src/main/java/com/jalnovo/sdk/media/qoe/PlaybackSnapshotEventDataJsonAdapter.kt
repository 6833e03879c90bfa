/*
 * Converts PlaybackSnapshotEventData to and from a JSON object. It uses one delegate adapter per
 * property type, each fetched from the Moshi instance once at construction. fromJson matches keys
 * by index against options, collects values into local nullables, then checks that every required
 * key was seen before calling the constructor. toJson writes the eight keys in a fixed order, and
 * properties marked @Transient are never read or written.
 */
package com.jalnovo.sdk.media.qoe

import com.jalnovo.sdk.media.NetworkType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Reads and writes only the non-transient properties of [PlaybackSnapshotEventData];
 * the transient ones keep their default values when reading.
 */
class PlaybackSnapshotEventDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PlaybackSnapshotEventData>() {
  /**
   * Key positions here are the indices selectName returns, so case 0 is pqmVersion and case 7 is
   * monotonicTimestamp; reordering this list requires renumbering the when branches to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("pqmVersion", "pqmGroupId", "snapshotEvents", "playbackSessionId", "productType", "networkType", "contentKeys", "monotonicTimestamp")

  /**
   * Shared by pqmVersion, pqmGroupId and playbackSessionId, since all three are non-null strings.
   */
  private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "pqmVersion")

  private val listOfSnapshotEventAdapter = moshi.adapter<List<SnapshotEvent>>(Types.newParameterizedType(List::class.java, SnapshotEvent::class.java), emptySet(), "snapshotEvents")

  private val productTypeAdapter = moshi.adapter<ProductType>(ProductType::class.java, emptySet(), "productType")

  private val networkTypeAdapter = moshi.adapter<NetworkType>(NetworkType::class.java, emptySet(), "networkType")

  private val mapOfStringStringAdapter = moshi.adapter<Map<String, String>>(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(), "contentKeys")

  /**
   * Uses the boxed Integer type so that a JSON null can be read and written as a Kotlin null.
   */
  private val nullableIntAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "monotonicTimestamp")

  @Volatile
  private var constructorRef: Constructor<PlaybackSnapshotEventData>? = null

  override fun toString(): String {
    // The capacity 47 equals the length of the produced text: 21 characters of prefix, 25 of class
    // name and the closing parenthesis.
    return buildString(47) {
      append("GeneratedJsonAdapter(").append("PlaybackSnapshotEventData").append(')')
    }
  }

  override fun fromJson(reader: JsonReader): PlaybackSnapshotEventData? {
    reader.beginObject()
    var pqmVersion: String? = null
    var pqmGroupId: String? = null
    var snapshotEvents: List<SnapshotEvent>? = null
    var playbackSessionId: String? = null
    var productType: ProductType? = null
    var networkType: NetworkType? = null
    var contentKeys: Map<String, String>? = null
    var monotonicTimestamp: Int? = null
    while (reader.hasNext()) {
      // selectName returns the matching index from options, for example 3 for playbackSessionId,
      // or -1 for any other key; if a key appears twice, the later value overwrites the earlier
      // one.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are ignored, and their values of any shape are skipped entirely.
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null for a required property fails at once, before the rest of the
        // object is read.
        0 -> pqmVersion = stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("pqmVersion", "pqmVersion", reader)
        1 -> pqmGroupId = stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("pqmGroupId", "pqmGroupId", reader)
        2 -> snapshotEvents = listOfSnapshotEventAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("snapshotEvents", "snapshotEvents", reader)
        3 -> playbackSessionId = stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("playbackSessionId", "playbackSessionId", reader)
        4 -> productType = productTypeAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("productType", "productType", reader)
        5 -> networkType = networkTypeAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("networkType", "networkType", reader)
        6 -> contentKeys = mapOfStringStringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("contentKeys", "contentKeys", reader)
        // No null check here: both an explicit null and an absent key leave the timestamp null, so
        // it also has no missing-property check below.
        7 -> monotonicTimestamp = nullableIntAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Required keys are checked in declaration order, so the error names the first one absent from
    // the object.
    if (pqmVersion == null) {
      throw Util.missingProperty("pqmVersion", "pqmVersion", reader)
    }
    if (pqmGroupId == null) {
      throw Util.missingProperty("pqmGroupId", "pqmGroupId", reader)
    }
    if (snapshotEvents == null) {
      throw Util.missingProperty("snapshotEvents", "snapshotEvents", reader)
    }
    if (playbackSessionId == null) {
      throw Util.missingProperty("playbackSessionId", "playbackSessionId", reader)
    }
    if (productType == null) {
      throw Util.missingProperty("productType", "productType", reader)
    }
    if (networkType == null) {
      throw Util.missingProperty("networkType", "networkType", reader)
    }
    if (contentKeys == null) {
      throw Util.missingProperty("contentKeys", "contentKeys", reader)
    }
    // The four transient properties are not passed, so they take their constructor defaults, such
    // as an empty data map and schema version 1.0.0.
    return PlaybackSnapshotEventData(pqmVersion, pqmGroupId, snapshotEvents, playbackSessionId, productType, networkType, contentKeys, monotonicTimestamp)
  }

  override fun toJson(writer: JsonWriter, value_: PlaybackSnapshotEventData?) {
    if (value_ == null) {
      // Accepts only non-null values; callers that need null support must wrap the adapter with
      // nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pqmVersion")
    stringAdapter.toJson(writer, value_.pqmVersion)
    writer.name("pqmGroupId")
    stringAdapter.toJson(writer, value_.pqmGroupId)
    writer.name("snapshotEvents")
    listOfSnapshotEventAdapter.toJson(writer, value_.snapshotEvents)
    writer.name("playbackSessionId")
    stringAdapter.toJson(writer, value_.playbackSessionId)
    writer.name("productType")
    productTypeAdapter.toJson(writer, value_.productType)
    writer.name("networkType")
    networkTypeAdapter.toJson(writer, value_.networkType)
    writer.name("contentKeys")
    mapOfStringStringAdapter.toJson(writer, value_.contentKeys)
    // With a null timestamp and serializeNulls off, Moshi drops both this name and its value from
    // the output.
    writer.name("monotonicTimestamp")
    nullableIntAdapter.toJson(writer, value_.monotonicTimestamp)
    writer.endObject()
  }
}
