/*
 * Converts ErrorEventData to and from a JSON object with 32 named fields using Moshi. The
 * constructor gets one delegate adapter per field type from the given Moshi instance, and reading
 * and writing both use these adapters. fromJson stores each recognised field in a local variable
 * and skips unknown names. It builds the object only after the closing brace, and throws when any
 * of the six required fields is null or absent. toJson writes every field in one fixed order,
 * passing each value to the same adapter that reads it.
 */
package com.jalnovo.sdk.media.qoe

import com.jalvivik.androidmediaplugin.qoe.ads.data.AdPodData
import com.jalvivik.androidmediaplugin.qoe.ads.data.AdPodPlacement
import com.jalvivik.androidmediaplugin.qoe.ads.data.AdSlotData
import com.jalnovo.sdk.media.NetworkType
import com.jalnovo.sdk.service.ErrorReason
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * All fields are assigned once here. Building the adapter asks Moshi for every delegate adapter up
 * front, so a field type Moshi cannot handle fails at construction rather than at first use.
 */
class ErrorEventDataJsonAdapter(
        moshi: Moshi
) : JsonAdapter<ErrorEventData>() {
    /**
     * Each name's position is the index selectName returns, so the when branches in fromJson
     * depend on this order. For example, "isFatal" is third and maps to branch 2. Reordering,
     * inserting or removing a name without renumbering those branches would send values into the
     * wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("applicationContext",
            "productType", "isFatal", "source", "errorId", "errorLevel", "errorName",
            "playbackSessionId", "playheadPosition", "videoBitrate", "videoAverageBitrate",
            "audioBitrate", "maxAllowedVideoBitrate", "segmentPosition", "cdnName", "periodType",
            "presentationType", "networkType", "liveLatencyAmount", "errorLocalizationKey",
            "dictionaryVersion", "underlyingSdkError", "errorMessage", "contentKeys",
            "clientGroupIds", "serverGroupIds", "adInsertionType", "subscriptionType",
            "adSessionId", "adPodPlacement", "adPodData", "adSlotData")

    /**
     * The last argument is the field name Moshi reports if it cannot find an adapter for the type;
     * the other delegate lookups below pass their own field names the same way.
     */
    private val applicationContextAdapter: JsonAdapter<ApplicationContext> =
            moshi.adapter(ApplicationContext::class.java, emptySet(), "applicationContext")

    /**
     * Nullable and non-null declarations here ask Moshi for the same kind of adapter. fromJson
     * enforces nullability itself, throwing only for fields read through the non-null adapters.
     */
    private val nullableProductTypeAdapter: JsonAdapter<ProductType?> =
            moshi.adapter(ProductType::class.java, emptySet(), "productType")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.java, emptySet(), "isFatal")

    private val errorSourceAdapter: JsonAdapter<ErrorSource> =
            moshi.adapter(ErrorSource::class.java, emptySet(), "source")

    /**
     * Only errorId uses this adapter. The optional string fields use nullableStringAdapter, so a
     * JSON null is kept for them instead of raising an error.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "errorId")

    private val errorLevelAdapter: JsonAdapter<ErrorLevel> =
            moshi.adapter(ErrorLevel::class.java, emptySet(), "errorLevel")

    private val qoePlaybackErrorAdapter: JsonAdapter<QoePlaybackError> =
            moshi.adapter(QoePlaybackError::class.java, emptySet(), "errorName")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "playbackSessionId")

    /**
     * javaObjectType asks for the boxed java.lang.Long, so this adapter can return null for the
     * seven optional numeric fields that share it.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
            moshi.adapter(Long::class.javaObjectType, emptySet(), "playheadPosition")

    private val nullablePeriodTypeAdapter: JsonAdapter<PeriodType?> =
            moshi.adapter(PeriodType::class.java, emptySet(), "periodType")

    private val nullablePresentationTypeAdapter: JsonAdapter<PresentationType?> =
            moshi.adapter(PresentationType::class.java, emptySet(), "presentationType")

    private val nullableNetworkTypeAdapter: JsonAdapter<NetworkType?> =
            moshi.adapter(NetworkType::class.java, emptySet(), "networkType")

    private val nullableErrorReasonAdapter: JsonAdapter<ErrorReason?> =
            moshi.adapter(ErrorReason::class.java, emptySet(), "underlyingSdkError")

    /**
     * Built as a parameterized Map<String, String> type, so Moshi picks a map adapter that reads
     * both keys and values as strings.
     */
    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
                    String::class.java), emptySet(), "contentKeys")

    private val nullableAdInsertionTypeAdapter: JsonAdapter<AdInsertionType?> =
            moshi.adapter(AdInsertionType::class.java, emptySet(), "adInsertionType")

    private val nullableAdPodPlacementAdapter: JsonAdapter<AdPodPlacement?> =
            moshi.adapter(AdPodPlacement::class.java, emptySet(), "adPodPlacement")

    private val nullableAdPodDataAdapter: JsonAdapter<AdPodData?> =
            moshi.adapter(AdPodData::class.java, emptySet(), "adPodData")

    private val nullableAdSlotDataAdapter: JsonAdapter<AdSlotData?> =
            moshi.adapter(AdSlotData::class.java, emptySet(), "adSlotData")

    /**
     * Fixed label that identifies this adapter when it is printed.
     */
    override fun toString(): String = "GeneratedJsonAdapter(ErrorEventData)"

    /**
     * Reads one JSON object into ErrorEventData. Every local starts as null so that absence can be
     * detected after the loop. A repeated name overwrites the earlier value, so the last
     * occurrence wins.
     */
    override fun fromJson(reader: JsonReader): ErrorEventData {
        var applicationContext: ApplicationContext? = null
        var productType: ProductType? = null
        var isFatal: Boolean? = null
        var source: ErrorSource? = null
        var errorId: String? = null
        var errorLevel: ErrorLevel? = null
        var errorName: QoePlaybackError? = null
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
        var errorLocalizationKey: String? = null
        var dictionaryVersion: String? = null
        var underlyingSdkError: ErrorReason? = null
        var errorMessage: String? = null
        var contentKeys: Map<String, String>? = null
        var clientGroupIds: String? = null
        var serverGroupIds: String? = null
        var adInsertionType: AdInsertionType? = null
        var subscriptionType: String? = null
        var adSessionId: String? = null
        var adPodPlacement: AdPodPlacement? = null
        var adPodData: AdPodData? = null
        var adSlotData: AdSlotData? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName matches the next name against options and returns its index, or -1 when
            // the name is not listed.
            when (reader.selectName(this.options)) {
                // A required field given an explicit JSON null fails at once through
                // unexpectedNull. A required field that never appears is reported later through
                // missingProperty. Both produce a Moshi JsonDataException naming the field.
                0 -> applicationContext = this.applicationContextAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                                "applicationContext",
                                "applicationContext", reader
                        )
                // Optional fields keep whatever the delegate returns, so an explicit null and an
                // absent key both leave the local null.
                1 -> productType = this.nullableProductTypeAdapter.fromJson(reader)
                2 -> isFatal = this.booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isFatal", "isFatal", reader)
                3 -> source = this.errorSourceAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("source", "source", reader)
                4 -> errorId = this.stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("errorId", "errorId", reader)
                5 -> errorLevel = this.errorLevelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("errorLevel", "errorLevel", reader)
                6 -> errorName = this.qoePlaybackErrorAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("errorName", "errorName", reader)
                7 -> playbackSessionId = this.nullableStringAdapter.fromJson(reader)
                8 -> playheadPosition = this.nullableLongAdapter.fromJson(reader)
                9 -> videoBitrate = this.nullableLongAdapter.fromJson(reader)
                10 -> videoAverageBitrate = this.nullableLongAdapter.fromJson(reader)
                11 -> audioBitrate = this.nullableLongAdapter.fromJson(reader)
                12 -> maxAllowedVideoBitrate = this.nullableLongAdapter.fromJson(reader)
                13 -> segmentPosition = this.nullableLongAdapter.fromJson(reader)
                14 -> cdnName = this.nullableStringAdapter.fromJson(reader)
                15 -> periodType = this.nullablePeriodTypeAdapter.fromJson(reader)
                16 -> presentationType = this.nullablePresentationTypeAdapter.fromJson(reader)
                17 -> networkType = this.nullableNetworkTypeAdapter.fromJson(reader)
                18 -> liveLatencyAmount = this.nullableLongAdapter.fromJson(reader)
                19 -> errorLocalizationKey = this.nullableStringAdapter.fromJson(reader)
                20 -> dictionaryVersion = this.nullableStringAdapter.fromJson(reader)
                21 -> underlyingSdkError = this.nullableErrorReasonAdapter.fromJson(reader)
                22 -> errorMessage = this.nullableStringAdapter.fromJson(reader)
                23 -> contentKeys = this.nullableMapOfStringStringAdapter.fromJson(reader)
                24 -> clientGroupIds = this.nullableStringAdapter.fromJson(reader)
                25 -> serverGroupIds = this.nullableStringAdapter.fromJson(reader)
                26 -> adInsertionType = this.nullableAdInsertionTypeAdapter.fromJson(reader)
                27 -> subscriptionType = this.nullableStringAdapter.fromJson(reader)
                28 -> adSessionId = this.nullableStringAdapter.fromJson(reader)
                29 -> adPodPlacement = this.nullableAdPodPlacementAdapter.fromJson(reader)
                30 -> adPodData = this.nullableAdPodDataAdapter.fromJson(reader)
                31 -> adSlotData = this.nullableAdSlotDataAdapter.fromJson(reader)
                -1 -> {
                    // On -1 the name has not been consumed yet, so it is skipped first and then
                    // its value, whatever its shape. This leaves the reader at the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Runs only after hasNext returns false, so the closing brace is consumed before the
        // object is built.
        reader.endObject()
        // Arguments are passed by position, so this list must follow ErrorEventData's constructor
        // order. For example, an input of {"isFatal":true} alone fails on applicationContext, the
        // first required argument checked, because its local is still null.
        return ErrorEventData(applicationContext
                ?: throw Util.missingProperty(
                        "applicationContext", "applicationContext", reader
                ), productType,
                isFatal ?: throw Util.missingProperty("isFatal", "isFatal", reader), source
                ?: throw Util.missingProperty("source", "source", reader),
                errorId ?: throw Util.missingProperty("errorId", "errorId", reader),
                errorLevel
                        ?: throw Util.missingProperty("errorLevel", "errorLevel", reader),
                errorName
                        ?: throw Util.missingProperty("errorName", "errorName", reader),
                playbackSessionId, playheadPosition, videoBitrate, videoAverageBitrate,
                audioBitrate, maxAllowedVideoBitrate, segmentPosition, cdnName, periodType,
                presentationType, networkType, liveLatencyAmount, errorLocalizationKey,
                dictionaryVersion, underlyingSdkError, errorMessage, contentKeys, clientGroupIds,
                serverGroupIds, adInsertionType, subscriptionType, adSessionId, adPodPlacement,
                adPodData, adSlotData)
    }

    /**
     * Writes all 32 names every time, in the same order as options, with no check for absent
     * values. A null optional field is passed to its delegate adapter like any other value.
     */
    override fun toJson(writer: JsonWriter, value: ErrorEventData?) {
        if (value == null) {
            // Accepts only a non-null ErrorEventData; callers that may pass null must wrap this
            // adapter with nullSafe, as the message says.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each name call is followed by exactly one value write. Leaving a value out would put the
        // writer in an invalid state before the next name.
        writer.beginObject()
        writer.name("applicationContext")
        this.applicationContextAdapter.toJson(writer, value.applicationContext)
        writer.name("productType")
        // An optional value goes through its adapter even when it is null.
        this.nullableProductTypeAdapter.toJson(writer, value.productType)
        writer.name("isFatal")
        this.booleanAdapter.toJson(writer, value.isFatal)
        writer.name("source")
        this.errorSourceAdapter.toJson(writer, value.source)
        writer.name("errorId")
        this.stringAdapter.toJson(writer, value.errorId)
        writer.name("errorLevel")
        this.errorLevelAdapter.toJson(writer, value.errorLevel)
        writer.name("errorName")
        this.qoePlaybackErrorAdapter.toJson(writer, value.errorName)
        writer.name("playbackSessionId")
        this.nullableStringAdapter.toJson(writer, value.playbackSessionId)
        writer.name("playheadPosition")
        this.nullableLongAdapter.toJson(writer, value.playheadPosition)
        writer.name("videoBitrate")
        this.nullableLongAdapter.toJson(writer, value.videoBitrate)
        writer.name("videoAverageBitrate")
        this.nullableLongAdapter.toJson(writer, value.videoAverageBitrate)
        writer.name("audioBitrate")
        this.nullableLongAdapter.toJson(writer, value.audioBitrate)
        writer.name("maxAllowedVideoBitrate")
        this.nullableLongAdapter.toJson(writer, value.maxAllowedVideoBitrate)
        writer.name("segmentPosition")
        this.nullableLongAdapter.toJson(writer, value.segmentPosition)
        writer.name("cdnName")
        this.nullableStringAdapter.toJson(writer, value.cdnName)
        writer.name("periodType")
        this.nullablePeriodTypeAdapter.toJson(writer, value.periodType)
        writer.name("presentationType")
        this.nullablePresentationTypeAdapter.toJson(writer, value.presentationType)
        writer.name("networkType")
        this.nullableNetworkTypeAdapter.toJson(writer, value.networkType)
        writer.name("liveLatencyAmount")
        this.nullableLongAdapter.toJson(writer, value.liveLatencyAmount)
        writer.name("errorLocalizationKey")
        this.nullableStringAdapter.toJson(writer, value.errorLocalizationKey)
        writer.name("dictionaryVersion")
        this.nullableStringAdapter.toJson(writer, value.dictionaryVersion)
        writer.name("underlyingSdkError")
        this.nullableErrorReasonAdapter.toJson(writer, value.underlyingSdkError)
        writer.name("errorMessage")
        this.nullableStringAdapter.toJson(writer, value.errorMessage)
        writer.name("contentKeys")
        this.nullableMapOfStringStringAdapter.toJson(writer, value.contentKeys)
        writer.name("clientGroupIds")
        this.nullableStringAdapter.toJson(writer, value.clientGroupIds)
        writer.name("serverGroupIds")
        this.nullableStringAdapter.toJson(writer, value.serverGroupIds)
        writer.name("adInsertionType")
        this.nullableAdInsertionTypeAdapter.toJson(writer, value.adInsertionType)
        writer.name("subscriptionType")
        this.nullableStringAdapter.toJson(writer, value.subscriptionType)
        writer.name("adSessionId")
        this.nullableStringAdapter.toJson(writer, value.adSessionId)
        writer.name("adPodPlacement")
        this.nullableAdPodPlacementAdapter.toJson(writer, value.adPodPlacement)
        writer.name("adPodData")
        this.nullableAdPodDataAdapter.toJson(writer, value.adPodData)
        writer.name("adSlotData")
        this.nullableAdSlotDataAdapter.toJson(writer, value.adSlotData)
        // Closes the object opened by the single beginObject above.
        writer.endObject()
    }
}
