/*
 * Converts PlaybackHeartbeatEventData to and from a single JSON object with Moshi, one JSON
 * property per constructor parameter. The property initializers look up one delegate adapter per
 * value type, several of them shared by many properties, and both fromJson and toJson route every
 * property through the delegate for its type. fromJson matches incoming names against the options
 * table by index, collects values in local variables, skips names it does not know, and builds the
 * object only after the closing brace so that required properties can be checked all at once.
 * toJson writes the properties back in the same order as that table.
 */
package com.jalnovo.sdk.media.qoe

import com.jalvivik.androidmediaplugin.qoe.ads.data.AdPodData
import com.jalvivik.androidmediaplugin.qoe.ads.data.AdPodPlacement
import com.jalvivik.androidmediaplugin.qoe.ads.data.AdSlotData
import com.jalnovo.sdk.media.NetworkType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * The Moshi instance is used only by the property initializers to look up delegate adapters; each
 * lookup happens once, when this adapter is built, and the results are reused for every read and
 * write.
 */
public class PlaybackHeartbeatEventDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PlaybackHeartbeatEventData>() {
  /**
   * The position of each name is the index that selectName returns, and the when branches in
   * fromJson depend on it: "productType" is 0, "segmentPosition" is 15, "cdnName" is 16 and
   * "adPlayheadPosition" is 45, for 46 names in all. Inserting or reordering a name without
   * renumbering those branches would store values in the wrong variables.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("productType", "playbackDuration",
      "playbackState", "totalVst", "videoStartTimestamp", "bufferSegmentDuration",
      "mediaBytesDownloaded", "mediaDownloadTotalTime", "mediaDownloadTotalCount",
      "playbackSessionId", "playheadPosition", "videoBitrate", "videoAverageBitrate",
      "audioBitrate", "maxAllowedVideoBitrate", "segmentPosition", "cdnName", "periodType",
      "presentationType", "networkType", "liveLatencyAmount", "currentThroughput", "cpuPercentage",
      "freeMemory", "seekableRangeEndProgramDateTime", "isLiveEdge", "artificialDelay",
      "contentKeys", "clientGroupIds", "serverGroupIds", "sampleType", "playlistAudioChannels",
      "playlistAudioCodec", "playlistAudioLanguage", "playlistAudioName",
      "playlistSubtitleLanguage", "playlistSubtitleName", "subtitleVisibility",
      "monotonicTimestamp", "adInsertionType", "subscriptionType", "adSessionId", "adPodPlacement",
      "adPodData", "adSlotData", "adPlayheadPosition")

  /**
   * The last argument to moshi.adapter names one property that uses the adapter; it only labels
   * the lookup and does not limit the adapter to that property.
   */
  private val productTypeAdapter: JsonAdapter<ProductType> =
      moshi.adapter(ProductType::class.java, emptySet(), "productType")

  /**
   * Shared by every required Long property, from playbackDuration through maxAllowedVideoBitrate;
   * Long::class.java is the primitive type, so the optional Long properties use
   * nullableLongAdapter instead.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "playbackDuration")

  private val playbackStateAdapter: JsonAdapter<PlaybackState> =
      moshi.adapter(PlaybackState::class.java, emptySet(), "playbackState")

  /**
   * Used only for mediaDownloadTotalCount, the one required Int property; the optional Int
   * properties go through nullableIntAdapter.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "mediaDownloadTotalCount")

  /**
   * Backs the two required strings, playbackSessionId and cdnName; fromJson rejects a null result
   * from it with unexpectedNull.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "playbackSessionId")

  /**
   * The boxed Long type lets a JSON null read back as null; used for segmentPosition,
   * liveLatencyAmount, currentThroughput and seekableRangeEndProgramDateTime.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "segmentPosition")

  /**
   * periodType, presentationType, networkType, sampleType and adInsertionType each get their own
   * adapter, and all five properties are required, so a null or absent value fails the read.
   */
  private val periodTypeAdapter: JsonAdapter<PeriodType> = moshi.adapter(PeriodType::class.java,
      emptySet(), "periodType")

  private val presentationTypeAdapter: JsonAdapter<PresentationType> =
      moshi.adapter(PresentationType::class.java, emptySet(), "presentationType")

  private val networkTypeAdapter: JsonAdapter<NetworkType> =
      moshi.adapter(NetworkType::class.java, emptySet(), "networkType")

  /**
   * Covers cpuPercentage, freeMemory, playlistAudioChannels, monotonicTimestamp and
   * adPlayheadPosition, all of which may be absent or null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "cpuPercentage")

  /**
   * Read for isLiveEdge and artificialDelay, which stay null when absent, unlike
   * subtitleVisibility, which goes through booleanAdapter and is required.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isLiveEdge")

  /**
   * The Map<String, String> type is built at runtime because a class literal cannot carry type
   * arguments; contentKeys is the only property using it, and it must be present and non-null,
   * though an empty object {} is accepted as an empty map.
   */
  private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "contentKeys")

  /**
   * Looked up with the same String class as stringAdapter; the difference is in how fromJson
   * treats a null result, which here is kept as null for the nine optional string properties.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "clientGroupIds")

  private val heartbeatSampleTypeAdapter: JsonAdapter<HeartbeatSampleType> =
      moshi.adapter(HeartbeatSampleType::class.java, emptySet(), "sampleType")

  /**
   * Only subtitleVisibility uses this adapter, and it is required.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "subtitleVisibility")

  private val adInsertionTypeAdapter: JsonAdapter<AdInsertionType> =
      moshi.adapter(AdInsertionType::class.java, emptySet(), "adInsertionType")

  /**
   * adPodPlacement, adPodData and adSlotData are optional, so a null from any of these three
   * adapters is stored as is.
   */
  private val nullableAdPodPlacementAdapter: JsonAdapter<AdPodPlacement?> =
      moshi.adapter(AdPodPlacement::class.java, emptySet(), "adPodPlacement")

  private val nullableAdPodDataAdapter: JsonAdapter<AdPodData?> =
      moshi.adapter(AdPodData::class.java, emptySet(), "adPodData")

  private val nullableAdSlotDataAdapter: JsonAdapter<AdSlotData?> =
      moshi.adapter(AdSlotData::class.java, emptySet(), "adSlotData")

  @Volatile
  private var constructorRef: Constructor<PlaybackHeartbeatEventData>? = null

  /**
   * The label "GeneratedJsonAdapter(PlaybackHeartbeatEventData)" is exactly 48 characters (20 + 1
   * + 26 + 1), so the initial capacity of 48 fits it without regrowing the builder.
   */
  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("PlaybackHeartbeatEventData").append(')')
    }

  /**
   * Reads one JSON object into a PlaybackHeartbeatEventData; the reader must be positioned at the
   * start of an object, and on success the closing brace has been consumed.
   */
  override fun fromJson(reader: JsonReader): PlaybackHeartbeatEventData {
    // If the next token is not an object start, the reader throws here, before any property is
    // read.
    reader.beginObject()
    // Every property starts as null, so after the loop a null in a required slot can only mean the
    // name never appeared, since a JSON null for a required property has already thrown.
    var productType: ProductType? = null
    var playbackDuration: Long? = null
    var playbackState: PlaybackState? = null
    var totalVst: Long? = null
    var videoStartTimestamp: Long? = null
    var bufferSegmentDuration: Long? = null
    var mediaBytesDownloaded: Long? = null
    var mediaDownloadTotalTime: Long? = null
    var mediaDownloadTotalCount: Int? = null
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
    var currentThroughput: Long? = null
    var cpuPercentage: Int? = null
    var freeMemory: Int? = null
    var seekableRangeEndProgramDateTime: Long? = null
    var isLiveEdge: Boolean? = null
    var artificialDelay: Boolean? = null
    var contentKeys: Map<String, String>? = null
    var clientGroupIds: String? = null
    var serverGroupIds: String? = null
    var sampleType: HeartbeatSampleType? = null
    var playlistAudioChannels: Int? = null
    var playlistAudioCodec: String? = null
    var playlistAudioLanguage: String? = null
    var playlistAudioName: String? = null
    var playlistSubtitleLanguage: String? = null
    var playlistSubtitleName: String? = null
    var subtitleVisibility: Boolean? = null
    var monotonicTimestamp: Int? = null
    var adInsertionType: AdInsertionType? = null
    var subscriptionType: String? = null
    var adSessionId: String? = null
    var adPodPlacement: AdPodPlacement? = null
    var adPodData: AdPodData? = null
    var adSlotData: AdSlotData? = null
    var adPlayheadPosition: Int? = null
    // Properties may arrive in any order; a name seen twice is read twice and the later value
    // wins, so {"totalVst":1,"totalVst":2} yields totalVst 2.
    while (reader.hasNext()) {
      // selectName returns the index of the next name in options, or -1 when it is not listed, in
      // which case the name has not been consumed and must be skipped along with its value.
      when (reader.selectName(options)) {
        // Required properties reject a JSON null at once, passing the reader so the error carries
        // its current path; an absent property is only detected after the loop.
        0 -> productType = productTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "productType", "productType", reader)
        1 -> playbackDuration = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "playbackDuration", "playbackDuration", reader)
        2 -> playbackState = playbackStateAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "playbackState", "playbackState", reader)
        3 -> totalVst = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalVst",
            "totalVst", reader)
        4 -> videoStartTimestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "videoStartTimestamp", "videoStartTimestamp", reader)
        5 -> bufferSegmentDuration = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "bufferSegmentDuration", "bufferSegmentDuration", reader)
        6 -> mediaBytesDownloaded = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "mediaBytesDownloaded", "mediaBytesDownloaded", reader)
        7 -> mediaDownloadTotalTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "mediaDownloadTotalTime", "mediaDownloadTotalTime", reader)
        // The only required Int; a JSON null here fails in the same way as the required Long
        // properties.
        8 -> mediaDownloadTotalCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "mediaDownloadTotalCount", "mediaDownloadTotalCount", reader)
        9 -> playbackSessionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "playbackSessionId", "playbackSessionId", reader)
        10 -> playheadPosition = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "playheadPosition", "playheadPosition", reader)
        11 -> videoBitrate = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "videoBitrate", "videoBitrate", reader)
        12 -> videoAverageBitrate = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "videoAverageBitrate", "videoAverageBitrate", reader)
        13 -> audioBitrate = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("audioBitrate",
            "audioBitrate", reader)
        14 -> maxAllowedVideoBitrate = longAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("maxAllowedVideoBitrate", "maxAllowedVideoBitrate", reader)
        // Optional properties store whatever the nullable adapter returns, so a JSON null and a
        // missing name both end up as null and cannot be told apart afterwards.
        15 -> segmentPosition = nullableLongAdapter.fromJson(reader)
        16 -> cdnName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cdnName",
            "cdnName", reader)
        17 -> periodType = periodTypeAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("periodType", "periodType", reader)
        18 -> presentationType = presentationTypeAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("presentationType", "presentationType", reader)
        19 -> networkType = networkTypeAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("networkType", "networkType", reader)
        20 -> liveLatencyAmount = nullableLongAdapter.fromJson(reader)
        21 -> currentThroughput = nullableLongAdapter.fromJson(reader)
        22 -> cpuPercentage = nullableIntAdapter.fromJson(reader)
        23 -> freeMemory = nullableIntAdapter.fromJson(reader)
        24 -> seekableRangeEndProgramDateTime = nullableLongAdapter.fromJson(reader)
        25 -> isLiveEdge = nullableBooleanAdapter.fromJson(reader)
        26 -> artificialDelay = nullableBooleanAdapter.fromJson(reader)
        // An explicit null for contentKeys throws here, while an absent contentKeys is reported
        // later by missingProperty.
        27 -> contentKeys = mapOfStringStringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("contentKeys", "contentKeys", reader)
        28 -> clientGroupIds = nullableStringAdapter.fromJson(reader)
        29 -> serverGroupIds = nullableStringAdapter.fromJson(reader)
        30 -> sampleType = heartbeatSampleTypeAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("sampleType", "sampleType", reader)
        31 -> playlistAudioChannels = nullableIntAdapter.fromJson(reader)
        32 -> playlistAudioCodec = nullableStringAdapter.fromJson(reader)
        33 -> playlistAudioLanguage = nullableStringAdapter.fromJson(reader)
        34 -> playlistAudioName = nullableStringAdapter.fromJson(reader)
        35 -> playlistSubtitleLanguage = nullableStringAdapter.fromJson(reader)
        36 -> playlistSubtitleName = nullableStringAdapter.fromJson(reader)
        37 -> subtitleVisibility = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("subtitleVisibility", "subtitleVisibility", reader)
        38 -> monotonicTimestamp = nullableIntAdapter.fromJson(reader)
        39 -> adInsertionType = adInsertionTypeAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("adInsertionType", "adInsertionType", reader)
        40 -> subscriptionType = nullableStringAdapter.fromJson(reader)
        41 -> adSessionId = nullableStringAdapter.fromJson(reader)
        // Each ad value is read as a nested value by its own adapter and kept as null when the
        // JSON holds null.
        42 -> adPodPlacement = nullableAdPodPlacementAdapter.fromJson(reader)
        43 -> adPodData = nullableAdPodDataAdapter.fromJson(reader)
        44 -> adSlotData = nullableAdSlotDataAdapter.fromJson(reader)
        45 -> adPlayheadPosition = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value keeps the reader aligned, so unknown properties,
          // including nested objects or arrays, are ignored instead of causing an error.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace; the required checks below run only after the whole object has
    // been read, with the reader positioned past the object.
    reader.endObject()
    // Named arguments are evaluated in the written order, so when several required properties are
    // absent, the first one in this list is reported; for example, an object lacking both cdnName
    // and totalVst fails on totalVst. Of the 46 properties, 23 are required and 23 are passed
    // through as possibly null.
    return PlaybackHeartbeatEventData(
        productType = productType ?: throw Util.missingProperty("productType", "productType",
            reader),
        playbackDuration = playbackDuration ?: throw Util.missingProperty("playbackDuration",
            "playbackDuration", reader),
        playbackState = playbackState ?: throw Util.missingProperty("playbackState",
            "playbackState", reader),
        totalVst = totalVst ?: throw Util.missingProperty("totalVst", "totalVst", reader),
        videoStartTimestamp = videoStartTimestamp ?: throw
            Util.missingProperty("videoStartTimestamp", "videoStartTimestamp", reader),
        bufferSegmentDuration = bufferSegmentDuration ?: throw
            Util.missingProperty("bufferSegmentDuration", "bufferSegmentDuration", reader),
        mediaBytesDownloaded = mediaBytesDownloaded ?: throw
            Util.missingProperty("mediaBytesDownloaded", "mediaBytesDownloaded", reader),
        mediaDownloadTotalTime = mediaDownloadTotalTime ?: throw
            Util.missingProperty("mediaDownloadTotalTime", "mediaDownloadTotalTime", reader),
        mediaDownloadTotalCount = mediaDownloadTotalCount ?: throw
            Util.missingProperty("mediaDownloadTotalCount", "mediaDownloadTotalCount", reader),
        playbackSessionId = playbackSessionId ?: throw
            Util.missingProperty("playbackSessionId", "playbackSessionId", reader),
        playheadPosition = playheadPosition ?: throw
            Util.missingProperty("playheadPosition", "playheadPosition", reader),
        videoBitrate = videoBitrate ?: throw Util.missingProperty("videoBitrate", "videoBitrate",
            reader),
        videoAverageBitrate = videoAverageBitrate ?: throw
            Util.missingProperty("videoAverageBitrate", "videoAverageBitrate", reader),
        audioBitrate = audioBitrate ?: throw Util.missingProperty("audioBitrate", "audioBitrate",
            reader),
        maxAllowedVideoBitrate = maxAllowedVideoBitrate ?: throw
            Util.missingProperty("maxAllowedVideoBitrate", "maxAllowedVideoBitrate", reader),
        segmentPosition = segmentPosition,
        cdnName = cdnName ?: throw Util.missingProperty("cdnName", "cdnName", reader),
        periodType = periodType ?: throw Util.missingProperty("periodType", "periodType", reader),
        presentationType = presentationType ?: throw
            Util.missingProperty("presentationType", "presentationType", reader),
        networkType = networkType ?: throw Util.missingProperty("networkType", "networkType",
            reader),
        liveLatencyAmount = liveLatencyAmount,
        currentThroughput = currentThroughput,
        cpuPercentage = cpuPercentage,
        freeMemory = freeMemory,
        seekableRangeEndProgramDateTime = seekableRangeEndProgramDateTime,
        isLiveEdge = isLiveEdge,
        artificialDelay = artificialDelay,
        contentKeys = contentKeys ?: throw Util.missingProperty("contentKeys", "contentKeys", reader),
        clientGroupIds = clientGroupIds,
        serverGroupIds = serverGroupIds,
        sampleType = sampleType ?: throw Util.missingProperty("sampleType", "sampleType", reader),
        playlistAudioChannels = playlistAudioChannels,
        playlistAudioCodec = playlistAudioCodec,
        playlistAudioLanguage = playlistAudioLanguage,
        playlistAudioName = playlistAudioName,
        playlistSubtitleLanguage = playlistSubtitleLanguage,
        playlistSubtitleName = playlistSubtitleName,
        subtitleVisibility = subtitleVisibility ?: throw Util.missingProperty("subtitleVisibility",
            "subtitleVisibility", reader),
        monotonicTimestamp = monotonicTimestamp,
        adInsertionType = adInsertionType ?: throw Util.missingProperty("adInsertionType",
            "adInsertionType", reader),
        subscriptionType = subscriptionType,
        adSessionId = adSessionId,
        adPodPlacement = adPodPlacement,
        adPodData = adPodData,
        adSlotData = adSlotData,
        adPlayheadPosition = adPlayheadPosition
    )
  }

  /**
   * Calls writer.name for every property, the nullable ones too; whether a null value then appears
   * in the output is up to the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: PlaybackHeartbeatEventData?) {
    // A null top-level value is rejected instead of being written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Each name is written before its delegate runs, because the delegate adapters write only a
    // value and attach it to the pending name.
    writer.beginObject()
    writer.name("productType")
    productTypeAdapter.toJson(writer, value_.productType)
    writer.name("playbackDuration")
    longAdapter.toJson(writer, value_.playbackDuration)
    writer.name("playbackState")
    playbackStateAdapter.toJson(writer, value_.playbackState)
    writer.name("totalVst")
    longAdapter.toJson(writer, value_.totalVst)
    writer.name("videoStartTimestamp")
    longAdapter.toJson(writer, value_.videoStartTimestamp)
    writer.name("bufferSegmentDuration")
    longAdapter.toJson(writer, value_.bufferSegmentDuration)
    writer.name("mediaBytesDownloaded")
    longAdapter.toJson(writer, value_.mediaBytesDownloaded)
    writer.name("mediaDownloadTotalTime")
    longAdapter.toJson(writer, value_.mediaDownloadTotalTime)
    writer.name("mediaDownloadTotalCount")
    intAdapter.toJson(writer, value_.mediaDownloadTotalCount)
    writer.name("playbackSessionId")
    stringAdapter.toJson(writer, value_.playbackSessionId)
    writer.name("playheadPosition")
    longAdapter.toJson(writer, value_.playheadPosition)
    writer.name("videoBitrate")
    longAdapter.toJson(writer, value_.videoBitrate)
    writer.name("videoAverageBitrate")
    longAdapter.toJson(writer, value_.videoAverageBitrate)
    writer.name("audioBitrate")
    longAdapter.toJson(writer, value_.audioBitrate)
    writer.name("maxAllowedVideoBitrate")
    longAdapter.toJson(writer, value_.maxAllowedVideoBitrate)
    writer.name("segmentPosition")
    // segmentPosition may be null, and the nullable adapter accepts that where the primitive
    // longAdapter above is given only non-null values.
    nullableLongAdapter.toJson(writer, value_.segmentPosition)
    writer.name("cdnName")
    stringAdapter.toJson(writer, value_.cdnName)
    writer.name("periodType")
    periodTypeAdapter.toJson(writer, value_.periodType)
    writer.name("presentationType")
    presentationTypeAdapter.toJson(writer, value_.presentationType)
    writer.name("networkType")
    networkTypeAdapter.toJson(writer, value_.networkType)
    writer.name("liveLatencyAmount")
    nullableLongAdapter.toJson(writer, value_.liveLatencyAmount)
    writer.name("currentThroughput")
    nullableLongAdapter.toJson(writer, value_.currentThroughput)
    writer.name("cpuPercentage")
    nullableIntAdapter.toJson(writer, value_.cpuPercentage)
    writer.name("freeMemory")
    nullableIntAdapter.toJson(writer, value_.freeMemory)
    writer.name("seekableRangeEndProgramDateTime")
    nullableLongAdapter.toJson(writer, value_.seekableRangeEndProgramDateTime)
    writer.name("isLiveEdge")
    nullableBooleanAdapter.toJson(writer, value_.isLiveEdge)
    writer.name("artificialDelay")
    nullableBooleanAdapter.toJson(writer, value_.artificialDelay)
    writer.name("contentKeys")
    // contentKeys is written as a nested JSON object, with its entries in the map's iteration
    // order.
    mapOfStringStringAdapter.toJson(writer, value_.contentKeys)
    writer.name("clientGroupIds")
    nullableStringAdapter.toJson(writer, value_.clientGroupIds)
    writer.name("serverGroupIds")
    nullableStringAdapter.toJson(writer, value_.serverGroupIds)
    writer.name("sampleType")
    // sampleType is required on reading, so it is written through its non-null adapter like the
    // other required types.
    heartbeatSampleTypeAdapter.toJson(writer, value_.sampleType)
    writer.name("playlistAudioChannels")
    nullableIntAdapter.toJson(writer, value_.playlistAudioChannels)
    writer.name("playlistAudioCodec")
    nullableStringAdapter.toJson(writer, value_.playlistAudioCodec)
    writer.name("playlistAudioLanguage")
    nullableStringAdapter.toJson(writer, value_.playlistAudioLanguage)
    writer.name("playlistAudioName")
    nullableStringAdapter.toJson(writer, value_.playlistAudioName)
    writer.name("playlistSubtitleLanguage")
    nullableStringAdapter.toJson(writer, value_.playlistSubtitleLanguage)
    writer.name("playlistSubtitleName")
    nullableStringAdapter.toJson(writer, value_.playlistSubtitleName)
    writer.name("subtitleVisibility")
    // subtitleVisibility is the only non-null Boolean written; isLiveEdge and artificialDelay
    // above may write null.
    booleanAdapter.toJson(writer, value_.subtitleVisibility)
    writer.name("monotonicTimestamp")
    nullableIntAdapter.toJson(writer, value_.monotonicTimestamp)
    writer.name("adInsertionType")
    adInsertionTypeAdapter.toJson(writer, value_.adInsertionType)
    writer.name("subscriptionType")
    nullableStringAdapter.toJson(writer, value_.subscriptionType)
    writer.name("adSessionId")
    nullableStringAdapter.toJson(writer, value_.adSessionId)
    writer.name("adPodPlacement")
    // The three ad values are written last, apart from adPlayheadPosition, keeping the output
    // order identical to the options table.
    nullableAdPodPlacementAdapter.toJson(writer, value_.adPodPlacement)
    writer.name("adPodData")
    nullableAdPodDataAdapter.toJson(writer, value_.adPodData)
    writer.name("adSlotData")
    nullableAdSlotDataAdapter.toJson(writer, value_.adSlotData)
    writer.name("adPlayheadPosition")
    nullableIntAdapter.toJson(writer, value_.adPlayheadPosition)
    // Closes the object opened at the start; if any delegate throws midway, this line is not
    // reached and the writer is left inside an open object.
    writer.endObject()
  }
}
