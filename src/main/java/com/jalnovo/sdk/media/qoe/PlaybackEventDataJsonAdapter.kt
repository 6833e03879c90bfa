/*
 * Converts PlaybackEventData to and from a JSON object with Moshi, using one key per constructor
 * parameter. The options table fixes an index for each key. fromJson matches each incoming name
 * against that table, reads the value through a per-type delegate adapter taken from the Moshi
 * instance, and keeps it in a local variable. Once the object is closed, it checks that every
 * required property was seen and builds the instance with named arguments. toJson writes all
 * properties back in the same key order.
 */
package com.jalnovo.sdk.media.qoe

import com.jalvivik.androidmediaplugin.qoe.ads.data.AdPodData
import com.jalvivik.androidmediaplugin.qoe.ads.data.AdPodPlacement
import com.jalvivik.androidmediaplugin.qoe.ads.data.AdSlotData
import com.jalnovo.sdk.media.NetworkType
import com.jalnovo.sdk.media.SeekDirection
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Every delegate adapter is resolved once, when this adapter is constructed, so the passed Moshi
 * instance must be able to supply an adapter for every property type here; otherwise construction
 * itself fails.
 */
class PlaybackEventDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PlaybackEventData>() {
  /**
   * selectName returns a key's position in this list, and the when branches in fromJson are
   * numbered to match. For example, "cdnName" is at index 10 and is handled by branch 10.
   * Inserting a key anywhere but the end shifts every later index, so the branches would have to
   * be renumbered with it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("playbackActivity", "productType",
      "streamUrl", "playbackSessionId", "playheadPosition", "videoBitrate", "videoAverageBitrate",
      "audioBitrate", "maxAllowedVideoBitrate", "segmentPosition", "cdnName", "periodType",
      "presentationType", "networkType", "liveLatencyAmount", "cause", "bufferType", "duration",
      "playerSeekDirection", "seekDistance", "seekDirection", "seekSize", "playbackError",
      "playbackErrorDetail", "cdnRequestedTrail", "cdnFailedTrail", "cdnFallbackCount",
      "isCdnFallback", "contentKeys", "clientGroupIds", "serverGroupIds", "monotonicTimestamp",
      "adInsertionType", "subscriptionType", "adSessionId", "adPodPlacement", "adPodData",
      "adSlotData", "adPlayheadPosition")

  /**
   * The third argument to moshi.adapter is only a property name that Moshi uses in its error
   * message if no adapter can be found for the type.
   */
  private val playbackActivityAdapter: JsonAdapter<PlaybackActivity> =
      moshi.adapter(PlaybackActivity::class.java, emptySet(), "playbackActivity")

  private val productTypeAdapter: JsonAdapter<ProductType> =
      moshi.adapter(ProductType::class.java, emptySet(), "productType")

  /**
   * Shared by streamUrl, playbackSessionId and cdnName. A JSON null read through it comes back as
   * null, and fromJson turns that into an error for each of these three.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "streamUrl")

  /**
   * Long::class.java is the primitive long type, while the nullable variant below uses the boxed
   * javaObjectType. The two class objects are what make Moshi look up separate adapters for the
   * required and the optional longs.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "playheadPosition")

  /**
   * Shared by segmentPosition, liveLatencyAmount, duration, seekDistance and seekSize. Nothing
   * checks the result for null, so an explicit JSON null and a missing key both leave the property
   * null.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "segmentPosition")

  private val periodTypeAdapter: JsonAdapter<PeriodType> =
      moshi.adapter(PeriodType::class.java, emptySet(), "periodType")

  private val presentationTypeAdapter: JsonAdapter<PresentationType> =
      moshi.adapter(PresentationType::class.java, emptySet(), "presentationType")

  private val networkTypeAdapter: JsonAdapter<NetworkType> =
      moshi.adapter(NetworkType::class.java, emptySet(), "networkType")

  /**
   * Moshi receives the same String type as for stringAdapter. The difference is only the declared
   * Kotlin nullability and the fact that fromJson never rejects a null result. Shared by cause,
   * playbackErrorDetail, clientGroupIds, serverGroupIds, subscriptionType and adSessionId.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "cause")

  private val nullableBufferTypeAdapter: JsonAdapter<BufferType?> =
      moshi.adapter(BufferType::class.java, emptySet(), "bufferType")

  private val nullablePlayerSeekDirectionAdapter: JsonAdapter<PlayerSeekDirection?> =
      moshi.adapter(PlayerSeekDirection::class.java, emptySet(), "playerSeekDirection")

  private val nullableSeekDirectionAdapter: JsonAdapter<SeekDirection?> =
      moshi.adapter(SeekDirection::class.java, emptySet(), "seekDirection")

  private val nullableQoePlaybackErrorAdapter: JsonAdapter<QoePlaybackError?> =
      moshi.adapter(QoePlaybackError::class.java, emptySet(), "playbackError")

  /**
   * Types.newParameterizedType builds List<String> at runtime, so Moshi returns a collection
   * adapter with String elements. Used for both cdnRequestedTrail and cdnFailedTrail.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "cdnRequestedTrail")

  /**
   * Boxed Int lookup, shared by cdnFallbackCount, monotonicTimestamp and adPlayheadPosition. All
   * three read JSON numbers as Int, not Long.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "cdnFallbackCount")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isCdnFallback")

  /**
   * Built as Map<String, String> in the same way as the list type above. contentKeys is the only
   * map property, and it is required.
   */
  private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "contentKeys")

  private val adInsertionTypeAdapter: JsonAdapter<AdInsertionType> =
      moshi.adapter(AdInsertionType::class.java, emptySet(), "adInsertionType")

  private val nullableAdPodPlacementAdapter: JsonAdapter<AdPodPlacement?> =
      moshi.adapter(AdPodPlacement::class.java, emptySet(), "adPodPlacement")

  private val nullableAdPodDataAdapter: JsonAdapter<AdPodData?> =
      moshi.adapter(AdPodData::class.java, emptySet(), "adPodData")

  private val nullableAdSlotDataAdapter: JsonAdapter<AdSlotData?> =
      moshi.adapter(AdSlotData::class.java, emptySet(), "adSlotData")

  @Volatile
  private var constructorRef: Constructor<PlaybackEventData>? = null

  /**
   * The initial capacity 39 is the exact length of the result: 21 characters for
   * "GeneratedJsonAdapter(", 17 for "PlaybackEventData" and 1 for ")".
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("PlaybackEventData").append(')') }

  /**
   * Expects the reader to be positioned at the start of a JSON object. Inside run the reader is
   * the receiver, and this@run passes that same reader to each delegate adapter and to the error
   * helpers.
   */
  override fun fromJson(reader: JsonReader): PlaybackEventData = reader.run {
    beginObject()
    // Every local starts as null. For required properties, null means "not seen yet" and is
    // checked after the loop. For optional properties, null stands for either a missing key or an
    // explicit JSON null, and the two cannot be told apart afterwards.
    var playbackActivity: PlaybackActivity? = null
    var productType: ProductType? = null
    var streamUrl: String? = null
    var playbackSessionId: String? = null
    var playheadPosition: Long? = null
    var videoBitrate: Long? = null
    var videoAverageBitrate: Long? = null
    var audioBitrate: Long? = null
    var maxAllowedVideoBitrate: Long? = null
    var segmentPosition: Long? = null
    var cdnName: String? = null
    var periodType: PeriodType? = null
    var presentationType: PresentationType? = null
    var networkType: NetworkType? = null
    var liveLatencyAmount: Long? = null
    var cause: String? = null
    var bufferType: BufferType? = null
    var duration: Long? = null
    var playerSeekDirection: PlayerSeekDirection? = null
    var seekDistance: Long? = null
    var seekDirection: SeekDirection? = null
    var seekSize: Long? = null
    var playbackError: QoePlaybackError? = null
    var playbackErrorDetail: String? = null
    var cdnRequestedTrail: List<String>? = null
    var cdnFailedTrail: List<String>? = null
    var cdnFallbackCount: Int? = null
    var isCdnFallback: Boolean? = null
    var contentKeys: Map<String, String>? = null
    var clientGroupIds: String? = null
    var serverGroupIds: String? = null
    var monotonicTimestamp: Int? = null
    var adInsertionType: AdInsertionType? = null
    var subscriptionType: String? = null
    var adSessionId: String? = null
    var adPodPlacement: AdPodPlacement? = null
    var adPodData: AdPodData? = null
    var adSlotData: AdSlotData? = null
    var adPlayheadPosition: Int? = null
    // Keys may come in any order. If a key appears twice, the later value overwrites the earlier
    // one, because each branch simply reassigns its local.
    while (hasNext()) {
      // selectName compares the next name with the options table. It returns the key's index on a
      // match and -1 otherwise.
      when (selectName(options)) {
        // For a required property, an explicit JSON null fails at once with unexpectedNull, which
        // reports the property name, the JSON name and the reader's current path. Here the two
        // names are identical.
        0 -> {
          playbackActivity = playbackActivityAdapter.fromJson(this@run)
          if (playbackActivity == null) {
              throw Util.unexpectedNull("playbackActivity", "playbackActivity", this@run)
          }
        }
        1 -> {
          productType = productTypeAdapter.fromJson(this@run)
          if (productType == null) {
              throw Util.unexpectedNull("productType", "productType", this@run)
          }
        }
        2 -> {
          streamUrl = stringAdapter.fromJson(this@run)
          if (streamUrl == null) {
              throw Util.unexpectedNull("streamUrl", "streamUrl", this@run)
          }
        }
        3 -> {
          playbackSessionId = stringAdapter.fromJson(this@run)
          if (playbackSessionId == null) {
              throw Util.unexpectedNull("playbackSessionId", "playbackSessionId", this@run)
          }
        }
        4 -> {
          playheadPosition = longAdapter.fromJson(this@run)
          if (playheadPosition == null) {
              throw Util.unexpectedNull("playheadPosition", "playheadPosition", this@run)
          }
        }
        5 -> {
          videoBitrate = longAdapter.fromJson(this@run)
          if (videoBitrate == null) {
              throw Util.unexpectedNull("videoBitrate", "videoBitrate", this@run)
          }
        }
        6 -> {
          videoAverageBitrate = longAdapter.fromJson(this@run)
          if (videoAverageBitrate == null) {
              throw Util.unexpectedNull("videoAverageBitrate", "videoAverageBitrate", this@run)
          }
        }
        7 -> {
          audioBitrate = longAdapter.fromJson(this@run)
          if (audioBitrate == null) {
              throw Util.unexpectedNull("audioBitrate", "audioBitrate", this@run)
          }
        }
        8 -> {
          maxAllowedVideoBitrate = longAdapter.fromJson(this@run)
          if (maxAllowedVideoBitrate == null) {
              throw Util.unexpectedNull("maxAllowedVideoBitrate", "maxAllowedVideoBitrate",
                  this@run)
          }
        }
        // segmentPosition is optional, so its value is stored as read with no null check. The same
        // holds for every branch written as a single assignment.
        9 -> segmentPosition = nullableLongAdapter.fromJson(this@run)

        10 -> {
          cdnName = stringAdapter.fromJson(this@run)
          if (cdnName == null) {
              throw Util.unexpectedNull("cdnName", "cdnName", this@run)
          }
        }
        11 -> {
          periodType = periodTypeAdapter.fromJson(this@run)
          if (periodType == null) {
              throw Util.unexpectedNull("periodType", "periodType", this@run)
          }
        }
        12 -> {
          presentationType = presentationTypeAdapter.fromJson(this@run)
          if (presentationType == null) {
              throw Util.unexpectedNull("presentationType", "presentationType", this@run)
          }
        }
        13 -> {
          networkType = networkTypeAdapter.fromJson(this@run)
          if (networkType == null) {
              throw Util.unexpectedNull("networkType", "networkType", this@run)
          }
        }
        14 -> liveLatencyAmount = nullableLongAdapter.fromJson(this@run)

        15 -> cause = nullableStringAdapter.fromJson(this@run)

        16 -> bufferType = nullableBufferTypeAdapter.fromJson(this@run)

        17 -> duration = nullableLongAdapter.fromJson(this@run)

        18 -> playerSeekDirection = nullablePlayerSeekDirectionAdapter.fromJson(this@run)

        19 -> seekDistance = nullableLongAdapter.fromJson(this@run)

        20 -> seekDirection = nullableSeekDirectionAdapter.fromJson(this@run)

        21 -> seekSize = nullableLongAdapter.fromJson(this@run)

        22 -> playbackError = nullableQoePlaybackErrorAdapter.fromJson(this@run)

        23 -> playbackErrorDetail = nullableStringAdapter.fromJson(this@run)

        24 -> cdnRequestedTrail = nullableListOfStringAdapter.fromJson(this@run)

        25 -> cdnFailedTrail = nullableListOfStringAdapter.fromJson(this@run)

        26 -> cdnFallbackCount = nullableIntAdapter.fromJson(this@run)

        27 -> isCdnFallback = nullableBooleanAdapter.fromJson(this@run)

        // contentKeys is required, even though the properties around it are optional. A null map
        // fails here, and a missing one fails after the loop.
        28 -> {
          contentKeys = mapOfStringStringAdapter.fromJson(this@run)
          if (contentKeys == null) {
              throw Util.unexpectedNull("contentKeys", "contentKeys", this@run)
          }
        }
        29 -> clientGroupIds = nullableStringAdapter.fromJson(this@run)

        30 -> serverGroupIds = nullableStringAdapter.fromJson(this@run)

        31 -> monotonicTimestamp = nullableIntAdapter.fromJson(this@run)

        // adInsertionType is the last required property in key order. Every key after it is
        // optional.
        32 -> {
          adInsertionType = adInsertionTypeAdapter.fromJson(this@run)
          if (adInsertionType == null) {
              throw Util.unexpectedNull("adInsertionType", "adInsertionType", this@run)
          }
        }
        33 -> subscriptionType = nullableStringAdapter.fromJson(this@run)

        34 -> adSessionId = nullableStringAdapter.fromJson(this@run)

        35 -> adPodPlacement = nullableAdPodPlacementAdapter.fromJson(this@run)

        36 -> adPodData = nullableAdPodDataAdapter.fromJson(this@run)

        37 -> adSlotData = nullableAdSlotDataAdapter.fromJson(this@run)

        38 -> adPlayheadPosition = nullableIntAdapter.fromJson(this@run)

        -1 -> {
          // Unknown name, skip it.
          skipName()
          // When there is no match, selectName leaves the name unconsumed, so the name and its
          // value must both be skipped. Skipping only the name would make the next selectName read
          // the value as if it were a key.
          skipValue()
        }
      }
    }
    // endObject runs before the required checks, so a missing property is reported only after the
    // whole object has been consumed.
    endObject()
    // missingProperty covers a key that never appeared, while unexpectedNull covers an explicit
    // null. The checks run in this fixed order, so an empty object {} fails on playbackActivity
    // first.
    if (playbackActivity == null) {
        throw Util.missingProperty("playbackActivity", "playbackActivity", this@run)
    }
    if (productType == null) {
        throw Util.missingProperty("productType", "productType", this@run)
    }
    if (streamUrl == null) {
        throw Util.missingProperty("streamUrl", "streamUrl", this@run)
    }
    if (playbackSessionId == null) {
        throw Util.missingProperty("playbackSessionId", "playbackSessionId", this@run)
    }
    if (playheadPosition == null) {
        throw Util.missingProperty("playheadPosition", "playheadPosition", this@run)
    }
    if (videoBitrate == null) {
        throw Util.missingProperty("videoBitrate", "videoBitrate", this@run)
    }
    if (videoAverageBitrate == null) {
        throw Util.missingProperty("videoAverageBitrate", "videoAverageBitrate", this@run)
    }
    if (audioBitrate == null) {
        throw Util.missingProperty("audioBitrate", "audioBitrate", this@run)
    }
    if (maxAllowedVideoBitrate == null) {
        throw Util.missingProperty("maxAllowedVideoBitrate", "maxAllowedVideoBitrate",
        this@run)
    }
    if (cdnName == null) {
        throw Util.missingProperty("cdnName", "cdnName", this@run)
    }
    if (periodType == null) {
        throw Util.missingProperty("periodType", "periodType", this@run)
    }
    if (presentationType == null) {
        throw Util.missingProperty("presentationType", "presentationType", this@run)
    }
    if (networkType == null) {
        throw Util.missingProperty("networkType", "networkType", this@run)
    }
    if (contentKeys == null) {
        throw Util.missingProperty("contentKeys", "contentKeys", this@run)
    }
    if (adInsertionType == null) {
        throw Util.missingProperty("adInsertionType", "adInsertionType", this@run)
    }
    // After the checks, smart casts let the required locals be passed as non-null types. Every
    // parameter is passed explicitly, so an absent optional key becomes null rather than any
    // default the constructor may declare.
    return PlaybackEventData(
        playbackActivity = playbackActivity,
        productType = productType,
        streamUrl = streamUrl,
        playbackSessionId = playbackSessionId,
        playheadPosition = playheadPosition,
        videoBitrate = videoBitrate,
        videoAverageBitrate = videoAverageBitrate,
        audioBitrate = audioBitrate,
        maxAllowedVideoBitrate = maxAllowedVideoBitrate,
        segmentPosition = segmentPosition,
        cdnName = cdnName,
        periodType = periodType,
        presentationType = presentationType,
        networkType = networkType,
        liveLatencyAmount = liveLatencyAmount,
        cause = cause,
        bufferType = bufferType,
        duration = duration,
        playerSeekDirection = playerSeekDirection,
        seekDistance = seekDistance,
        seekDirection = seekDirection,
        seekSize = seekSize,
        playbackError = playbackError,
        playbackErrorDetail = playbackErrorDetail,
        cdnRequestedTrail = cdnRequestedTrail,
        cdnFailedTrail = cdnFailedTrail,
        cdnFallbackCount = cdnFallbackCount,
        isCdnFallback = isCdnFallback,
        contentKeys = contentKeys,
        clientGroupIds = clientGroupIds,
        serverGroupIds = serverGroupIds,
        monotonicTimestamp = monotonicTimestamp,
        adInsertionType = adInsertionType,
        subscriptionType = subscriptionType,
        adSessionId = adSessionId,
        adPodPlacement = adPodPlacement,
        adPodData = adPodData,
        adSlotData = adSlotData,
        adPlayheadPosition = adPlayheadPosition
    )
  }

  /**
   * A null top-level value is rejected here. Callers that need to write a nullable value must use
   * the nullSafe wrapper, as the message says.
   */
  override fun toJson(writer: JsonWriter, value: PlaybackEventData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as the options table. For an optional property holding
    // null, the nullable adapter writes a JSON null. Whether that key then appears in the output
    // depends on the writer's serializeNulls setting, because Moshi drops a deferred name before a
    // null unless that setting is on.
    writer.beginObject()
    writer.name("playbackActivity")
    // Required properties go through the non-null adapters, since PlaybackEventData gives these
    // fields non-null types.
    playbackActivityAdapter.toJson(writer, value.playbackActivity)
    writer.name("productType")
    productTypeAdapter.toJson(writer, value.productType)
    writer.name("streamUrl")
    stringAdapter.toJson(writer, value.streamUrl)
    writer.name("playbackSessionId")
    stringAdapter.toJson(writer, value.playbackSessionId)
    writer.name("playheadPosition")
    longAdapter.toJson(writer, value.playheadPosition)
    writer.name("videoBitrate")
    longAdapter.toJson(writer, value.videoBitrate)
    writer.name("videoAverageBitrate")
    longAdapter.toJson(writer, value.videoAverageBitrate)
    writer.name("audioBitrate")
    longAdapter.toJson(writer, value.audioBitrate)
    writer.name("maxAllowedVideoBitrate")
    longAdapter.toJson(writer, value.maxAllowedVideoBitrate)
    writer.name("segmentPosition")
    // Optional values are handed to the nullable adapters unchanged, so reading the output back
    // yields null for each of them again.
    nullableLongAdapter.toJson(writer, value.segmentPosition)
    writer.name("cdnName")
    stringAdapter.toJson(writer, value.cdnName)
    writer.name("periodType")
    periodTypeAdapter.toJson(writer, value.periodType)
    writer.name("presentationType")
    presentationTypeAdapter.toJson(writer, value.presentationType)
    writer.name("networkType")
    networkTypeAdapter.toJson(writer, value.networkType)
    writer.name("liveLatencyAmount")
    nullableLongAdapter.toJson(writer, value.liveLatencyAmount)
    writer.name("cause")
    nullableStringAdapter.toJson(writer, value.cause)
    writer.name("bufferType")
    nullableBufferTypeAdapter.toJson(writer, value.bufferType)
    writer.name("duration")
    nullableLongAdapter.toJson(writer, value.duration)
    writer.name("playerSeekDirection")
    nullablePlayerSeekDirectionAdapter.toJson(writer, value.playerSeekDirection)
    writer.name("seekDistance")
    nullableLongAdapter.toJson(writer, value.seekDistance)
    writer.name("seekDirection")
    nullableSeekDirectionAdapter.toJson(writer, value.seekDirection)
    writer.name("seekSize")
    nullableLongAdapter.toJson(writer, value.seekSize)
    writer.name("playbackError")
    nullableQoePlaybackErrorAdapter.toJson(writer, value.playbackError)
    writer.name("playbackErrorDetail")
    nullableStringAdapter.toJson(writer, value.playbackErrorDetail)
    writer.name("cdnRequestedTrail")
    nullableListOfStringAdapter.toJson(writer, value.cdnRequestedTrail)
    writer.name("cdnFailedTrail")
    nullableListOfStringAdapter.toJson(writer, value.cdnFailedTrail)
    writer.name("cdnFallbackCount")
    nullableIntAdapter.toJson(writer, value.cdnFallbackCount)
    writer.name("isCdnFallback")
    nullableBooleanAdapter.toJson(writer, value.isCdnFallback)
    writer.name("contentKeys")
    // contentKeys is always written as an object, and reading it back requires the key to be
    // present.
    mapOfStringStringAdapter.toJson(writer, value.contentKeys)
    writer.name("clientGroupIds")
    nullableStringAdapter.toJson(writer, value.clientGroupIds)
    writer.name("serverGroupIds")
    nullableStringAdapter.toJson(writer, value.serverGroupIds)
    writer.name("monotonicTimestamp")
    nullableIntAdapter.toJson(writer, value.monotonicTimestamp)
    writer.name("adInsertionType")
    adInsertionTypeAdapter.toJson(writer, value.adInsertionType)
    writer.name("subscriptionType")
    nullableStringAdapter.toJson(writer, value.subscriptionType)
    writer.name("adSessionId")
    nullableStringAdapter.toJson(writer, value.adSessionId)
    writer.name("adPodPlacement")
    nullableAdPodPlacementAdapter.toJson(writer, value.adPodPlacement)
    writer.name("adPodData")
    nullableAdPodDataAdapter.toJson(writer, value.adPodData)
    writer.name("adSlotData")
    nullableAdSlotDataAdapter.toJson(writer, value.adSlotData)
    writer.name("adPlayheadPosition")
    // adPlayheadPosition is the last key in the options table, so the written order ends where the
    // read table does.
    nullableIntAdapter.toJson(writer, value.adPlayheadPosition)
    // Closes the object opened by beginObject. The writer is left after this object, so a caller
    // can continue with a surrounding array or object.
    writer.endObject()
  }
}
