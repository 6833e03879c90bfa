/*
 * Converts PlaybackAdEventData to and from JSON objects with Moshi, using one delegate adapter per
 * property type that is fetched once from the Moshi instance when the adapter is built. When
 * reading, fromJson matches each JSON name against a fixed name table, parses the value with the
 * matching delegate into a local variable, and builds the object only after the whole JSON object
 * has been consumed. Required properties fail on an explicit JSON null or on absence, optional
 * ones accept both, and unknown names are skipped. When writing, toJson emits all twenty
 * properties in the same fixed order as the name table.
 */
package com.jalnovo.sdk.media.qoe

import com.jalvivik.androidmediaplugin.qoe.ads.data.AdAudioData
import com.jalvivik.androidmediaplugin.qoe.ads.data.AdErrorData
import com.jalvivik.androidmediaplugin.qoe.ads.data.AdPodData
import com.jalvivik.androidmediaplugin.qoe.ads.data.AdPodPlacement
import com.jalvivik.androidmediaplugin.qoe.ads.data.AdSlotData
import com.jalvivik.androidmediaplugin.qoe.ads.data.AdStartupData
import com.jalvivik.androidmediaplugin.qoe.ads.data.AdSubtitleData
import com.jalvivik.androidmediaplugin.qoe.ads.data.AdVideoData
import com.jalvivik.androidmediaplugin.qoe.ads.data.MediaSegmentType
import com.jalvivik.androidmediaplugin.qoe.ads.data.PlaybackExitedCause
import com.jalnovo.sdk.media.NetworkType
import com.jalnovo.sdk.media.ServerRequest
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class PlaybackAdEventDataJsonAdapter(moshi: Moshi) : JsonAdapter<PlaybackAdEventData>() {
  /**
   * selectName returns the position of a name in this list, so the order here must stay in step
   * with the numbered branches in fromJson; a new property has to be added at the same index in
   * both places.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("adActivity", "adSessionId", "adInsertionType",
      "subscriptionType", "serverRequest", "mediaSegmentType", "cause", "adPodPlacement", "adPodData", "adSlotData",
      "adVideoData", "adAudioData", "adSubtitleData", "adStartupData", "adErrorData", "playbackSessionId",
      "productType", "networkType", "monotonicTimestamp", "contentKeys")

  /**
   * Each delegate is resolved once per adapter instance, and the last argument is the property
   * name the lookup is made for.
   */
  private val adActivityAdapter: JsonAdapter<AdActivity> = moshi.adapter(AdActivity::class.java, emptySet(),
      "adActivity")

  /**
   * One String delegate serves adSessionId, subscriptionType and playbackSessionId, even though it
   * is looked up under the adSessionId name.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "adSessionId")

  private val adInsertionTypeAdapter: JsonAdapter<AdInsertionType> =
      moshi.adapter(AdInsertionType::class.java, emptySet(), "adInsertionType")

  /**
   * Delegates typed as nullable mark optional properties, and fromJson assigns their results
   * without any null check.
   */
  private val nullableServerRequestAdapter: JsonAdapter<ServerRequest?> =
      moshi.adapter(ServerRequest::class.java, emptySet(), "serverRequest")

  private val nullableMediaSegmentTypeAdapter: JsonAdapter<MediaSegmentType?> =
      moshi.adapter(MediaSegmentType::class.java, emptySet(), "mediaSegmentType")

  private val nullablePlaybackExitedCauseAdapter: JsonAdapter<PlaybackExitedCause?> =
      moshi.adapter(PlaybackExitedCause::class.java, emptySet(), "cause")

  private val adPodPlacementAdapter: JsonAdapter<AdPodPlacement> = moshi.adapter(AdPodPlacement::class.java,
      emptySet(), "adPodPlacement")

  private val nullableAdPodDataAdapter: JsonAdapter<AdPodData?> = moshi.adapter(AdPodData::class.java, emptySet(),
      "adPodData")

  private val nullableAdSlotDataAdapter: JsonAdapter<AdSlotData?> = moshi.adapter(AdSlotData::class.java, emptySet(),
      "adSlotData")

  private val nullableAdVideoDataAdapter: JsonAdapter<AdVideoData?> = moshi.adapter(AdVideoData::class.java,
      emptySet(), "adVideoData")

  private val nullableAdAudioDataAdapter: JsonAdapter<AdAudioData?> = moshi.adapter(AdAudioData::class.java,
      emptySet(), "adAudioData")

  private val nullableAdSubtitleDataAdapter: JsonAdapter<AdSubtitleData?> =
      moshi.adapter(AdSubtitleData::class.java, emptySet(), "adSubtitleData")

  private val nullableAdStartupDataAdapter: JsonAdapter<AdStartupData?> = moshi.adapter(AdStartupData::class.java,
      emptySet(), "adStartupData")

  private val nullableAdErrorDataAdapter: JsonAdapter<AdErrorData?> = moshi.adapter(AdErrorData::class.java,
      emptySet(), "adErrorData")

  private val productTypeAdapter: JsonAdapter<ProductType> = moshi.adapter(ProductType::class.java, emptySet(),
      "productType")

  private val networkTypeAdapter: JsonAdapter<NetworkType> = moshi.adapter(NetworkType::class.java, emptySet(),
      "networkType")

  /**
   * monotonicTimestamp is an Int, so a JSON number that is not a whole number in Int range fails
   * in this delegate instead of being widened.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "monotonicTimestamp")

  /**
   * The map type is built with Types.newParameterizedType so that Moshi returns a delegate for
   * Map<String, String>, in which every key and value is read and written as a string.
   */
  private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(),
          "contentKeys")

  /**
   * Only names the adapter for debugging output and has no effect on parsing.
   */
  override fun toString(): String = "GeneratedJsonAdapter(PlaybackAdEventData)"

  /**
   * Reads one JSON object in a single pass, so the reader must be positioned at the object's
   * opening brace.
   */
  override fun fromJson(reader: JsonReader): PlaybackAdEventData {
    // A local that is still null after the loop means its name never appeared, or that an optional
    // value was explicitly null.
    var adActivity: AdActivity? = null
    var adSessionId: String? = null
    var adInsertionType: AdInsertionType? = null
    var subscriptionType: String? = null
    var serverRequest: ServerRequest? = null
    var mediaSegmentType: MediaSegmentType? = null
    var cause: PlaybackExitedCause? = null
    var adPodPlacement: AdPodPlacement? = null
    var adPodData: AdPodData? = null
    var adSlotData: AdSlotData? = null
    var adVideoData: AdVideoData? = null
    var adAudioData: AdAudioData? = null
    var adSubtitleData: AdSubtitleData? = null
    var adStartupData: AdStartupData? = null
    var adErrorData: AdErrorData? = null
    var playbackSessionId: String? = null
    var productType: ProductType? = null
    var networkType: NetworkType? = null
    var monotonicTimestamp: Int? = null
    var contentKeys: Map<String, String>? = null
    reader.beginObject()
    // Names may arrive in any order. If a name repeats, the branch runs again and the last value
    // wins.
    while (reader.hasNext()) {
      // selectName compares the next name with the options table and returns its index, or -1 when
      // the name is not in the table.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value of a skipped name still has to be consumed, otherwise the next hasNext and
          // selectName would read from the middle of that value.
          reader.skipValue()
        }
        0 -> {
          // For a required property an explicit JSON null fails at once with unexpectedNull, which
          // is reported differently from a name that is absent.
          adActivity = adActivityAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adActivity", "adActivity",
              reader)
        }
        1 -> {
          adSessionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adSessionId", "adSessionId",
              reader)
        }
        2 -> {
          adInsertionType = adInsertionTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adInsertionType",
              "adInsertionType", reader)
        }
        3 -> {
          subscriptionType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subscriptionType",
              "subscriptionType", reader)
        }
        4 -> {
          // For an optional property a JSON null and a missing name give the same result, null, so
          // the two cases cannot be told apart after parsing.
          serverRequest = nullableServerRequestAdapter.fromJson(reader)
        }
        5 -> {
          mediaSegmentType = nullableMediaSegmentTypeAdapter.fromJson(reader)
        }
        6 -> {
          cause = nullablePlaybackExitedCauseAdapter.fromJson(reader)
        }
        7 -> {
          adPodPlacement = adPodPlacementAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adPodPlacement",
              "adPodPlacement", reader)
        }
        8 -> {
          adPodData = nullableAdPodDataAdapter.fromJson(reader)
        }
        9 -> {
          adSlotData = nullableAdSlotDataAdapter.fromJson(reader)
        }
        10 -> {
          adVideoData = nullableAdVideoDataAdapter.fromJson(reader)
        }
        11 -> {
          adAudioData = nullableAdAudioDataAdapter.fromJson(reader)
        }
        12 -> {
          adSubtitleData = nullableAdSubtitleDataAdapter.fromJson(reader)
        }
        13 -> {
          adStartupData = nullableAdStartupDataAdapter.fromJson(reader)
        }
        14 -> {
          adErrorData = nullableAdErrorDataAdapter.fromJson(reader)
        }
        15 -> {
          playbackSessionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("playbackSessionId",
              "playbackSessionId", reader)
        }
        16 -> {
          productType = productTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productType", "productType",
              reader)
        }
        17 -> {
          networkType = networkTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("networkType", "networkType",
              reader)
        }
        18 -> {
          // For example, "monotonicTimestamp": 1500 gives 1500, while "monotonicTimestamp": null
          // throws here, before the rest of the object is read.
          monotonicTimestamp = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("monotonicTimestamp",
              "monotonicTimestamp", reader)
        }
        19 -> {
          // An empty JSON object {} is accepted and yields an empty map. Only null or absence is
          // rejected.
          contentKeys = mapOfStringStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contentKeys",
              "contentKeys", reader)
        }
      }
    }
    // The object is closed before validation, so a missing-property error is raised only after the
    // whole object has been consumed.
    reader.endObject()
    // Required values are checked in argument order, so only the first absent one is reported. For
    // example, JSON that lacks both adSessionId and productType fails on adSessionId.
    return PlaybackAdEventData(
        adActivity = adActivity ?: throw Util.missingProperty("adActivity", "adActivity", reader),
        adSessionId = adSessionId ?: throw Util.missingProperty("adSessionId", "adSessionId", reader),
        adInsertionType = adInsertionType ?: throw Util.missingProperty("adInsertionType", "adInsertionType", reader),
        subscriptionType = subscriptionType ?: throw Util.missingProperty("subscriptionType", "subscriptionType",
            reader),
        serverRequest = serverRequest,
        mediaSegmentType = mediaSegmentType,
        cause = cause,
        adPodPlacement = adPodPlacement ?: throw Util.missingProperty("adPodPlacement", "adPodPlacement", reader),
        adPodData = adPodData,
        adSlotData = adSlotData,
        adVideoData = adVideoData,
        adAudioData = adAudioData,
        adSubtitleData = adSubtitleData,
        adStartupData = adStartupData,
        adErrorData = adErrorData,
        playbackSessionId = playbackSessionId ?: throw Util.missingProperty("playbackSessionId", "playbackSessionId",
            reader),
        productType = productType ?: throw Util.missingProperty("productType", "productType", reader),
        networkType = networkType ?: throw Util.missingProperty("networkType", "networkType", reader),
        monotonicTimestamp = monotonicTimestamp ?: throw Util.missingProperty("monotonicTimestamp",
            "monotonicTimestamp", reader),
        contentKeys = contentKeys ?: throw Util.missingProperty("contentKeys", "contentKeys", reader)
    )
  }

  /**
   * Writes the properties in the same order as the options table, which lets output from toJson be
   * read back by fromJson.
   */
  override fun toJson(writer: JsonWriter, value: PlaybackAdEventData?) {
    // A null event is rejected, so callers that need to write a null must wrap this adapter in
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The object is opened before any name is written, and each name must be followed by exactly
    // one value write to keep the writer's state valid.
    writer.beginObject()
    writer.name("adActivity")
    adActivityAdapter.toJson(writer, value.adActivity)
    writer.name("adSessionId")
    stringAdapter.toJson(writer, value.adSessionId)
    writer.name("adInsertionType")
    adInsertionTypeAdapter.toJson(writer, value.adInsertionType)
    writer.name("subscriptionType")
    stringAdapter.toJson(writer, value.subscriptionType)
    writer.name("serverRequest")
    // Optional properties go through their nullable delegates, so a null is written as a JSON
    // null, or the name is dropped when the writer is not set to serialize nulls.
    nullableServerRequestAdapter.toJson(writer, value.serverRequest)
    writer.name("mediaSegmentType")
    nullableMediaSegmentTypeAdapter.toJson(writer, value.mediaSegmentType)
    writer.name("cause")
    nullablePlaybackExitedCauseAdapter.toJson(writer, value.cause)
    writer.name("adPodPlacement")
    adPodPlacementAdapter.toJson(writer, value.adPodPlacement)
    writer.name("adPodData")
    nullableAdPodDataAdapter.toJson(writer, value.adPodData)
    writer.name("adSlotData")
    nullableAdSlotDataAdapter.toJson(writer, value.adSlotData)
    writer.name("adVideoData")
    nullableAdVideoDataAdapter.toJson(writer, value.adVideoData)
    writer.name("adAudioData")
    nullableAdAudioDataAdapter.toJson(writer, value.adAudioData)
    writer.name("adSubtitleData")
    nullableAdSubtitleDataAdapter.toJson(writer, value.adSubtitleData)
    writer.name("adStartupData")
    nullableAdStartupDataAdapter.toJson(writer, value.adStartupData)
    writer.name("adErrorData")
    nullableAdErrorDataAdapter.toJson(writer, value.adErrorData)
    writer.name("playbackSessionId")
    stringAdapter.toJson(writer, value.playbackSessionId)
    writer.name("productType")
    productTypeAdapter.toJson(writer, value.productType)
    writer.name("networkType")
    networkTypeAdapter.toJson(writer, value.networkType)
    writer.name("monotonicTimestamp")
    // The Int is written as a plain JSON number.
    intAdapter.toJson(writer, value.monotonicTimestamp)
    writer.name("contentKeys")
    // contentKeys is written as a nested JSON object of string values, and an empty map gives {}.
    mapOfStringStringAdapter.toJson(writer, value.contentKeys)
    // endObject closes the object opened at the start of the method, and the calls must stay
    // balanced for the writer to accept the output.
    writer.endObject()
  }
}
