/*
 * Converts PlaybackStartupEventData to and from JSON objects with Moshi, using one adapter per
 * distinct property type and a fixed table of 56 JSON names. fromJson collects each property into
 * a local variable as its name appears, skips any name not in the table, then builds the object
 * and enforces the five required properties: startupActivity, productType, playbackSessionId,
 * networkType and contentKeys. toJson writes every property back under the same names and in the
 * same order as the table. The adapters are created once in the constructor and shared by every
 * property of the same type, so the only per-call state is the reader or writer passed in.
 */
package com.jalnovo.sdk.media.qoe

import com.jalvivik.androidmediaplugin.qoe.ads.data.MediaSegmentType
import com.jalnovo.sdk.internal.media.PlaybackAttributes
import com.jalnovo.sdk.internal.media.PlaybackVariant
import com.jalnovo.sdk.media.MediaFetchError
import com.jalnovo.sdk.media.NetworkType
import com.jalnovo.sdk.media.PlaybackIntent
import com.jalnovo.sdk.media.ServerRequest
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * Holds no mutable state after construction: every field is an options table or a child adapter
 * resolved from the Moshi instance given to the constructor. This lets one instance serve many
 * fromJson and toJson calls.
 */
@OptIn(ExperimentalStdlibApi::class)
public class PlaybackStartupEventDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<PlaybackStartupEventData>() {
    /**
     * Position in this list is the number that reader.selectName returns, so index 0 is
     * startupActivity and index 55 is getPodsResponseCode. Each number must match its branch in
     * fromJson. Inserting or reordering a name here without renumbering those branches would store
     * values in the wrong variables.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "startupActivity",
            "productType",
            "playbackSessionId",
            "playheadPosition",
            "networkType",
            "playbackIntent",
            "mediaPreBuffer",
            "bufferSegmentDuration",
            "videoPlayerName",
            "videoPlayerVersion",
            "playbackUrl",
            "playbackScenario",
            "localMedia",
            "serverRequest",
            "cpuPercentage",
            "freeMemory",
            "playlistAudioChannels",
            "playlistAudioCodec",
            "playlistAudioLanguage",
            "playlistAudioName",
            "playlistSubtitleLanguage",
            "playlistSubtitleName",
            "subtitleVisibility",
            "playlistVideoCodec",
            "playlistVideoRange",
            "streamUrl",
            "attributes",
            "streamVariants",
            "mediaFetchError",
            "drmKeyId",
            "videoBitrate",
            "videoAverageBitrate",
            "playlistChannels",
            "playlistName",
            "playlistLanguage",
            "mediaSegmentType",
            "playlistResolution",
            "playlistFrameRate",
            "contentKeys",
            "playbackError",
            "playbackErrorDetail",
            "cdnRequestedTrail",
            "cdnFailedTrail",
            "cdnFallbackCount",
            "isCdnFallback",
            "clientGroupIds",
            "serverGroupIds",
            "monotonicTimestamp",
            "adInsertionType",
            "subscriptionType",
            "totalPodCount",
            "adSessionId",
            "totalSlotCount",
            "totalAdLength",
            "createAdSessionResponseCode",
            "getPodsResponseCode",
        )

    /**
     * Used for a required property, so a null from this adapter is rejected by the caller in
     * fromJson rather than here.
     */
    private val startupActivityAdapter: JsonAdapter<StartupActivity> = moshi.adapter(StartupActivity::class.java,
        emptySet(), "startupActivity")

    private val productTypeAdapter: JsonAdapter<ProductType> = moshi.adapter(ProductType::class.java,
        emptySet(), "productType")

    /**
     * Resolves the same String adapter as nullableStringAdapter. Non-nullness of playbackSessionId
     * is enforced only by the throw after the call in fromJson. The name argument is simply the
     * first property needing this type.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "playbackSessionId")

    /**
     * Looked up with the boxed java.lang.Long type so that null can be carried. It is shared by
     * playheadPosition, bufferSegmentDuration, videoBitrate and videoAverageBitrate.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "playheadPosition")

    private val networkTypeAdapter: JsonAdapter<NetworkType> = moshi.adapter(NetworkType::class.java,
        emptySet(), "networkType")

    private val nullablePlaybackIntentAdapter: JsonAdapter<PlaybackIntent?> = moshi.adapter(PlaybackIntent::class.java,
        emptySet(), "playbackIntent")

    /**
     * Boxed Boolean adapter, shared by mediaPreBuffer, localMedia, subtitleVisibility and
     * isCdnFallback. An explicit JSON null and an absent name both end up as null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "mediaPreBuffer")

    /**
     * Shared by every optional String property, from videoPlayerName through adSessionId. A change
     * to its configuration affects all of them at once.
     */
    private val  nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "videoPlayerName")

    private val nullableServerRequestAdapter: JsonAdapter<ServerRequest?> = moshi.adapter(ServerRequest::class.java,
        emptySet(), "serverRequest")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "cpuPercentage")

    private val nullablePlaybackAttributesAdapter: JsonAdapter<PlaybackAttributes?> = moshi.adapter(PlaybackAttributes::class.java,
        emptySet(), "attributes")

    /**
     * Built from a parameterized List<PlaybackVariant> type so Moshi resolves the element adapter
     * too. A plain List class would lose the element type.
     */
    private val nullableListOfPlaybackVariantAdapter: JsonAdapter<List<PlaybackVariant>?> = moshi.adapter(Types.newParameterizedType(
        List::class.java, PlaybackVariant::class.java),
        emptySet(), "streamVariants")

    private val nullableMediaFetchErrorAdapter: JsonAdapter<MediaFetchError?> = moshi.adapter(MediaFetchError::class.java,
        emptySet(), "mediaFetchError")

    private val nullableMediaSegmentTypeAdapter: JsonAdapter<MediaSegmentType?> = moshi.adapter(MediaSegmentType::class.java,
        emptySet(), "mediaSegmentType")

    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
        emptySet(), "playlistFrameRate")

    /**
     * Map<String, String> adapter for contentKeys, the only collection property that is required.
     * JSON null or a missing name is rejected in fromJson, so an empty object {} is the smallest
     * accepted value.
     */
    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
        emptySet(), "contentKeys")

    private val nullableQoePlaybackErrorAdapter: JsonAdapter<QoePlaybackError?> = moshi.adapter(QoePlaybackError::class.java,
        emptySet(), "playbackError")

    /**
     * Shared by cdnRequestedTrail and cdnFailedTrail; each element must be a JSON string for the
     * list adapter to accept it.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(), "cdnRequestedTrail")

    private val nullableAdInsertionTypeAdapter: JsonAdapter<AdInsertionType?> = moshi.adapter(AdInsertionType::class.java,
        emptySet(), "adInsertionType")

    /**
     * Capacity 46 is the exact result length: "GeneratedJsonAdapter(" is 21 characters,
     * "PlaybackStartupEventData" is 24, and ')' is 1.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("PlaybackStartupEventData").append(')')
    }

    /**
     * Reads one JSON object and returns a new PlaybackStartupEventData. A required property that
     * is explicitly null fails at once with unexpectedNull. One that never appears fails only
     * after the whole object is consumed, with missingProperty. If a name repeats, the later value
     * overwrites the earlier one because each branch plainly assigns.
     */
    override fun fromJson(reader: JsonReader): PlaybackStartupEventData {
            // Every local starts null so that, after the loop, null means either "absent" or
            // "explicitly null" for optional properties. For required ones it can only mean
            // "absent", because an explicit null already threw.
            var startupActivity1: StartupActivity? = null
            var productType1: ProductType? = null
            var playbackSessionId1: String? = null
            var playheadPosition1: Long? = null
            var networkType1: NetworkType? = null
            var playbackIntent1: PlaybackIntent? = null
            var mediaPreBuffer1: Boolean? = null
            var bufferSegmentDuration1: Long? = null
            var videoPlayerName1: String? = null
            var videoPlayerVersion1: String? = null
            var playbackUrl1: String? = null
            var playbackScenario1: String? = null
            var localMedia1: Boolean? = null
            var serverRequest1: ServerRequest? = null
            var cpuPercentage1: Int? = null
            var freeMemory1: Int? = null
            var playlistAudioChannels1: Int? = null
            var playlistAudioCodec1: String? = null
            var playlistAudioLanguage1: String? = null
            var playlistAudioName1: String? = null
            var playlistSubtitleLanguage1: String? = null
            var playlistSubtitleName1: String? = null
            var subtitleVisibility1: Boolean? = null
            var playlistVideoCodec1: String? = null
            var playlistVideoRange1: String? = null
            var streamUrl1: String? = null
            var attributes1: PlaybackAttributes? = null
            var streamVariants1: List<PlaybackVariant>? = null
            var mediaFetchError1: MediaFetchError? = null
            var drmKeyId1: String? = null
            var videoBitrate1: Long? = null
            var videoAverageBitrate1: Long? = null
            var playlistChannels1: String? = null
            var playlistName1: String? = null
            var playlistLanguage1: String? = null
            var mediaSegmentType1: MediaSegmentType? = null
            var playlistResolution1: String? = null
            var playlistFrameRate1: Double? = null
            var contentKeys1: Map<String, String>? = null
            var playbackError1: QoePlaybackError? = null
            var playbackErrorDetail1: String? = null
            var cdnRequestedTrail1: List<String>? = null
            var cdnFailedTrail1: List<String>? = null
            var cdnFallbackCount1: Int? = null
            var isCdnFallback1: Boolean? = null
            var clientGroupIds1: String? = null
            var serverGroupIds1: String? = null
            var monotonicTimestamp1: Int? = null
            var adInsertionType1: AdInsertionType? = null
            var subscriptionType1: String? = null
            var totalPodCount1: Int? = null
            var adSessionId1: String? = null
            var totalSlotCount1: Int? = null
            var totalAdLength1: Int? = null
            var createAdSessionResponseCode1: Int? = null
            var getPodsResponseCode1: Int? = null
            // Must come before the loop: it consumes the opening brace and fails if the next token
            // is not an object.
            reader.beginObject()
            while (reader.hasNext()) {
                // Returns the index of the name in options, or -1 for any other name. For example,
                // a key "networkType" yields 4, and a key "foo" yields -1.
                when (reader.selectName(options)) {
                // Index 0 is required: {"startupActivity":null} throws here, naming the property
                // and the reader's current path.
                0 -> startupActivity1 = startupActivityAdapter.fromJson(reader) ?: throw unexpectedNull("startupActivity", "startupActivity", reader)

                1 -> productType1 = productTypeAdapter.fromJson(reader) ?: throw unexpectedNull("productType", "productType", reader)

                // Index 2 uses stringAdapter, so a JSON null for playbackSessionId is rejected
                // even though the adapter itself may return null.
                2 -> playbackSessionId1 = stringAdapter.fromJson(reader) ?: throw unexpectedNull("playbackSessionId", "playbackSessionId", reader)

                // Optional: a JSON null here and an absent playheadPosition both leave the value
                // null. The constructor cannot tell the two apart.
                3 -> playheadPosition1 = nullableLongAdapter.fromJson(reader)

                // Index 4 is the last required property before contentKeys; every branch from 5 to
                // 37 accepts null.
                4 -> networkType1 = networkTypeAdapter.fromJson(reader) ?: throw unexpectedNull("networkType", "networkType", reader)

                5 -> playbackIntent1 = nullablePlaybackIntentAdapter.fromJson(reader)

                6 -> mediaPreBuffer1 = nullableBooleanAdapter.fromJson(reader)

                // Same adapter as index 3; the two branches differ only in which local they fill.
                7 -> bufferSegmentDuration1 = nullableLongAdapter.fromJson(reader)

                8 -> videoPlayerName1 = nullableStringAdapter.fromJson(reader)

                9 -> videoPlayerVersion1 = nullableStringAdapter.fromJson(reader)

                10 -> playbackUrl1 = nullableStringAdapter.fromJson(reader)

                11 -> playbackScenario1 = nullableStringAdapter.fromJson(reader)

                12 -> localMedia1 = nullableBooleanAdapter.fromJson(reader)

                // ServerRequest, PlaybackAttributes, the variant list, MediaFetchError and the
                // other nested types are read by their own adapters. Any shape check for those
                // values happens there, not in this class.
                13 -> serverRequest1 = nullableServerRequestAdapter.fromJson(reader)

                14 -> cpuPercentage1 = nullableIntAdapter.fromJson(reader)

                15 -> freeMemory1 = nullableIntAdapter.fromJson(reader)

                16 -> playlistAudioChannels1 = nullableIntAdapter.fromJson(reader)

                17 -> playlistAudioCodec1 = nullableStringAdapter.fromJson(reader)

                18 -> playlistAudioLanguage1 = nullableStringAdapter.fromJson(reader)

                19 -> playlistAudioName1 = nullableStringAdapter.fromJson(reader)

                20 -> playlistSubtitleLanguage1 = nullableStringAdapter.fromJson(reader)

                21 -> playlistSubtitleName1 = nullableStringAdapter.fromJson(reader)

                22 -> subtitleVisibility1 = nullableBooleanAdapter.fromJson(reader)

                23 -> playlistVideoCodec1 = nullableStringAdapter.fromJson(reader)

                24 -> playlistVideoRange1 = nullableStringAdapter.fromJson(reader)

                25 -> streamUrl1 = nullableStringAdapter.fromJson(reader)

                26 -> attributes1 = nullablePlaybackAttributesAdapter.fromJson(reader)

                // A JSON null gives a null list, while [] gives an empty list, so the two stay
                // distinct in the result.
                27 -> streamVariants1 = nullableListOfPlaybackVariantAdapter.fromJson(reader)

                28 -> mediaFetchError1 = nullableMediaFetchErrorAdapter.fromJson(reader)

                29 -> drmKeyId1 = nullableStringAdapter.fromJson(reader)

                30 -> videoBitrate1 = nullableLongAdapter.fromJson(reader)

                31 -> videoAverageBitrate1 = nullableLongAdapter.fromJson(reader)

                32 -> playlistChannels1 = nullableStringAdapter.fromJson(reader)

                33 -> playlistName1 = nullableStringAdapter.fromJson(reader)

                34 -> playlistLanguage1 = nullableStringAdapter.fromJson(reader)

                35 -> mediaSegmentType1 = nullableMediaSegmentTypeAdapter.fromJson(reader)

                36 -> playlistResolution1 = nullableStringAdapter.fromJson(reader)

                // Boxed Double adapter, used only by playlistFrameRate.
                37 -> playlistFrameRate1 = nullableDoubleAdapter.fromJson(reader)

                // contentKeys at index 38 is required, unlike every other property from index 5
                // onward. An explicit null fails here, and an absent key fails when the object is
                // built.
                38 -> contentKeys1 = mapOfStringStringAdapter.fromJson(reader) ?: throw unexpectedNull("contentKeys", "contentKeys",
                    reader)


                // Indices 39 to 55 are all optional and reuse the shared nullable adapters, apart
                // from the QoePlaybackError and AdInsertionType adapters.
                39 -> playbackError1 = nullableQoePlaybackErrorAdapter.fromJson(reader)
                40 -> playbackErrorDetail1 = nullableStringAdapter.fromJson(reader)
                41 -> cdnRequestedTrail1 = nullableListOfStringAdapter.fromJson(reader)
                42 -> cdnFailedTrail1 = nullableListOfStringAdapter.fromJson(reader)
                43 -> cdnFallbackCount1 = nullableIntAdapter.fromJson(reader)
                44 -> isCdnFallback1 = nullableBooleanAdapter.fromJson(reader)
                45 -> clientGroupIds1 = nullableStringAdapter.fromJson(reader)
                46 -> serverGroupIds1 = nullableStringAdapter.fromJson(reader)
                // monotonicTimestamp is read as Int, so the value must fit Int as parsed by
                // Moshi's Int adapter, or that adapter throws.
                47 -> monotonicTimestamp1 = nullableIntAdapter.fromJson(reader)
                48 -> adInsertionType1 = nullableAdInsertionTypeAdapter.fromJson(reader)
                49 -> subscriptionType1 = nullableStringAdapter.fromJson(reader)
                50 -> totalPodCount1 = nullableIntAdapter.fromJson(reader)
                51 -> adSessionId1 = nullableStringAdapter.fromJson(reader)
                52 -> totalSlotCount1 = nullableIntAdapter.fromJson(reader)
                53 -> totalAdLength1 = nullableIntAdapter.fromJson(reader)
                54 -> createAdSessionResponseCode1 = nullableIntAdapter.fromJson(reader)
                55 -> getPodsResponseCode1 = nullableIntAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName alone leaves the value unread. Without skipValue, the next hasNext
                    // and selectName would treat that value as a name and break the loop. If the
                    // reader was set to fail on unknown names, skipName throws before this line.
                    reader.skipValue()
                }
                }
            }
            // Consumes the closing brace. Because it runs before construction, a missingProperty
            // error is raised only after the whole object has been read.
            reader.endObject()
            // Optional locals are passed straight through as null. Each required local is checked
            // with missingProperty. For example, an object that has all five required names and
            // nothing else produces a value whose other 51 properties are null.
            return PlaybackStartupEventData(
                startupActivity =
                startupActivity1 ?: throw missingProperty("startupActivity",
                    "startupActivity", reader),
                productType =
                productType1 ?: throw missingProperty("productType", "productType", reader),
                playbackSessionId =
                playbackSessionId1 ?: throw missingProperty("playbackSessionId",
                    "playbackSessionId", reader),
                playheadPosition = playheadPosition1,
                networkType =
                networkType1 ?: throw missingProperty("networkType", "networkType", reader),
                playbackIntent = playbackIntent1,
                mediaPreBuffer = mediaPreBuffer1,
                bufferSegmentDuration = bufferSegmentDuration1,
                videoPlayerName = videoPlayerName1,
                videoPlayerVersion = videoPlayerVersion1,
                playbackUrl = playbackUrl1,
                playbackScenario = playbackScenario1,
                localMedia = localMedia1,
                serverRequest = serverRequest1,
                cpuPercentage = cpuPercentage1,
                freeMemory = freeMemory1,
                playlistAudioChannels = playlistAudioChannels1,
                playlistAudioCodec = playlistAudioCodec1,
                playlistAudioLanguage = playlistAudioLanguage1,
                playlistAudioName = playlistAudioName1,
                playlistSubtitleLanguage = playlistSubtitleLanguage1,
                playlistSubtitleName = playlistSubtitleName1,
                subtitleVisibility = subtitleVisibility1,
                playlistVideoCodec = playlistVideoCodec1,
                playlistVideoRange = playlistVideoRange1,
                streamUrl = streamUrl1,
                attributes = attributes1,
                streamVariants = streamVariants1,
                mediaFetchError = mediaFetchError1,
                drmKeyId = drmKeyId1,
                videoBitrate = videoBitrate1,
                videoAverageBitrate = videoAverageBitrate1,
                playlistChannels = playlistChannels1,
                playlistName = playlistName1,
                playlistLanguage = playlistLanguage1,
                mediaSegmentType = mediaSegmentType1,
                playlistResolution = playlistResolution1,
                playlistFrameRate = playlistFrameRate1,
                contentKeys =
                contentKeys1 ?: throw missingProperty("contentKeys", "contentKeys", reader),
                playbackError = playbackError1,
                playbackErrorDetail = playbackErrorDetail1,
                cdnRequestedTrail = cdnRequestedTrail1,
                cdnFailedTrail = cdnFailedTrail1,
                cdnFallbackCount = cdnFallbackCount1,
                isCdnFallback = isCdnFallback1,
                clientGroupIds = clientGroupIds1,
                serverGroupIds = serverGroupIds1,
                monotonicTimestamp = monotonicTimestamp1,
                adInsertionType = adInsertionType1,
                subscriptionType = subscriptionType1,
                totalPodCount = totalPodCount1,
                adSessionId = adSessionId1,
                totalSlotCount = totalSlotCount1,
                totalAdLength = totalAdLength1,
                createAdSessionResponseCode = createAdSessionResponseCode1,
                getPodsResponseCode = getPodsResponseCode1,
            )
        }

        /**
         * Writes one PlaybackStartupEventData as a JSON object containing all 56 names in options
         * order. A null argument is rejected rather than written as JSON null, so callers that may
         * pass null need the nullSafe wrapper named in the message.
         */
        override fun toJson(writer: JsonWriter, value_: PlaybackStartupEventData?) {
            if (value_ == null) {
                throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            }
            // Names are emitted in the same order as the options table, so output read back by
            // fromJson hits the branches in ascending index order.
            writer.beginObject()
            writer.name("startupActivity")
            // Required properties are non-null in PlaybackStartupEventData, so their non-null
            // adapters always receive a value here.
            startupActivityAdapter.toJson(writer, value_.startupActivity)
            writer.name("productType")
            productTypeAdapter.toJson(writer, value_.productType)
            writer.name("playbackSessionId")
            stringAdapter.toJson(writer, value_.playbackSessionId)
            writer.name("playheadPosition")
            // Null optional values are still handed to the writer. With Moshi's default writer
            // settings a name whose value is null is dropped from the output, and it is kept as
            // null only when serializeNulls is enabled.
            nullableLongAdapter.toJson(writer, value_.playheadPosition)
            writer.name("networkType")
            networkTypeAdapter.toJson(writer, value_.networkType)
            writer.name("playbackIntent")
            // Any validation of enum-like or nested values is left to their adapters. This method
            // does not re-check anything that fromJson enforced.
            nullablePlaybackIntentAdapter.toJson(writer, value_.playbackIntent)
            writer.name("mediaPreBuffer")
            nullableBooleanAdapter.toJson(writer, value_.mediaPreBuffer)
            writer.name("bufferSegmentDuration")
            nullableLongAdapter.toJson(writer, value_.bufferSegmentDuration)
            writer.name("videoPlayerName")
            nullableStringAdapter.toJson(writer, value_.videoPlayerName)
            writer.name("videoPlayerVersion")
            nullableStringAdapter.toJson(writer, value_.videoPlayerVersion)
            writer.name("playbackUrl")
            nullableStringAdapter.toJson(writer, value_.playbackUrl)
            writer.name("playbackScenario")
            nullableStringAdapter.toJson(writer, value_.playbackScenario)
            writer.name("localMedia")
            nullableBooleanAdapter.toJson(writer, value_.localMedia)
            writer.name("serverRequest")
            nullableServerRequestAdapter.toJson(writer, value_.serverRequest)
            writer.name("cpuPercentage")
            nullableIntAdapter.toJson(writer, value_.cpuPercentage)
            writer.name("freeMemory")
            nullableIntAdapter.toJson(writer, value_.freeMemory)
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
            nullableBooleanAdapter.toJson(writer, value_.subtitleVisibility)
            writer.name("playlistVideoCodec")
            nullableStringAdapter.toJson(writer, value_.playlistVideoCodec)
            writer.name("playlistVideoRange")
            nullableStringAdapter.toJson(writer, value_.playlistVideoRange)
            writer.name("streamUrl")
            nullableStringAdapter.toJson(writer, value_.streamUrl)
            writer.name("attributes")
            nullablePlaybackAttributesAdapter.toJson(writer, value_.attributes)
            writer.name("streamVariants")
            // A null list and an empty list produce different output: the name is written with
            // null, or dropped, for the first, and [] for the second.
            nullableListOfPlaybackVariantAdapter.toJson(writer, value_.streamVariants)
            writer.name("mediaFetchError")
            nullableMediaFetchErrorAdapter.toJson(writer, value_.mediaFetchError)
            writer.name("drmKeyId")
            nullableStringAdapter.toJson(writer, value_.drmKeyId)
            writer.name("videoBitrate")
            nullableLongAdapter.toJson(writer, value_.videoBitrate)
            writer.name("videoAverageBitrate")
            nullableLongAdapter.toJson(writer, value_.videoAverageBitrate)
            writer.name("playlistChannels")
            nullableStringAdapter.toJson(writer, value_.playlistChannels)
            writer.name("playlistName")
            nullableStringAdapter.toJson(writer, value_.playlistName)
            writer.name("playlistLanguage")
            nullableStringAdapter.toJson(writer, value_.playlistLanguage)
            writer.name("mediaSegmentType")
            nullableMediaSegmentTypeAdapter.toJson(writer, value_.mediaSegmentType)
            writer.name("playlistResolution")
            nullableStringAdapter.toJson(writer, value_.playlistResolution)
            writer.name("playlistFrameRate")
            nullableDoubleAdapter.toJson(writer, value_.playlistFrameRate)
            writer.name("contentKeys")
            // contentKeys is always written, even when empty ({}). That matches fromJson, which
            // rejects an absent or null contentKeys.
            mapOfStringStringAdapter.toJson(writer, value_.contentKeys)
            writer.name("playbackError")
            nullableQoePlaybackErrorAdapter.toJson(writer, value_.playbackError)
            writer.name("playbackErrorDetail")
            nullableStringAdapter.toJson(writer, value_.playbackErrorDetail)
            writer.name("cdnRequestedTrail")
            // Both CDN trails go through the same List<String> adapter, keeping element order as
            // stored in the list.
            nullableListOfStringAdapter.toJson(writer, value_.cdnRequestedTrail)
            writer.name("cdnFailedTrail")
            nullableListOfStringAdapter.toJson(writer, value_.cdnFailedTrail)
            writer.name("cdnFallbackCount")
            nullableIntAdapter.toJson(writer, value_.cdnFallbackCount)
            writer.name("isCdnFallback")
            nullableBooleanAdapter.toJson(writer, value_.isCdnFallback)
            writer.name("clientGroupIds")
            nullableStringAdapter.toJson(writer, value_.clientGroupIds)
            writer.name("serverGroupIds")
            nullableStringAdapter.toJson(writer, value_.serverGroupIds)
            writer.name("monotonicTimestamp")
            // Written through the Int adapter, matching how fromJson reads it, so a round trip
            // keeps the same type.
            nullableIntAdapter.toJson(writer, value_.monotonicTimestamp)
            writer.name("adInsertionType")
            nullableAdInsertionTypeAdapter.toJson(writer, value_.adInsertionType)
            writer.name("subscriptionType")
            nullableStringAdapter.toJson(writer, value_.subscriptionType)
            writer.name("totalPodCount")
            nullableIntAdapter.toJson(writer, value_.totalPodCount)
            writer.name("adSessionId")
            nullableStringAdapter.toJson(writer, value_.adSessionId)
            writer.name("totalSlotCount")
            nullableIntAdapter.toJson(writer, value_.totalSlotCount)
            writer.name("totalAdLength")
            nullableIntAdapter.toJson(writer, value_.totalAdLength)
            writer.name("createAdSessionResponseCode")
            // The last two response codes are optional Ints and follow the same null handling as
            // the other optional properties.
            nullableIntAdapter.toJson(writer, value_.createAdSessionResponseCode)
            writer.name("getPodsResponseCode")
            nullableIntAdapter.toJson(writer, value_.getPodsResponseCode)
            // Closes the object opened at the start. Every name written above must be followed by
            // exactly one value for the writer to accept this call.
            writer.endObject()
        }
    }
