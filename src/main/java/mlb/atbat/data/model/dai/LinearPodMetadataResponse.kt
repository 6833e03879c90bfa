/*
 * Data model for a DAI linear ad pod metadata response, decoded with kotlinx.serialization. The
 * @SerialName annotations map the JSON's snake_case keys onto camelCase properties. Every property
 * is nullable and defaults to null, so a key missing from the JSON decodes to null rather than
 * failing. The root holds three string-keyed maps: tags to TagSegment, ads to Ad, and ad_breaks to
 * DssAdBreak. Ad nests its click, icon, verification, wrapper and ad-id details in the classes
 * declared inside it.
 */
package mlb.atbat.data.model.dai

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The response structure for DAI linear ad pod metadata.
 */
@Serializable
data class LinearPodMetadataResponse(
    val tags: Map<String, TagSegment>? = null,
    val ads: Map<String, Ad>? = null,
    @SerialName("ad_breaks") val adBreaks: Map<String, DssAdBreak>? = null
) {
    /**
     * Holds one optional URL and is reached through Icon.clickData.
     */
    @Serializable
    data class ClickData(val url: String? = null)

    /**
     * An image that an Icon lists under click_fallback_images, with integer pixel height and
     * width.
     */
    @Serializable
    data class FallbackImage(
        @SerialName("creative_type") val creativeType: String? = null,
        val height: Int? = null,
        val width: Int? = null,
        val resource: String? = null,
        @SerialName("alt_text") val altText: String? = null
    )

    /**
     * The icon positions are read as strings, so their values are kept as text rather than parsed
     * as numbers.
     */
    @Serializable
    data class Icon(
        @SerialName("click_data") val clickData: ClickData? = null,
        @SerialName("creative_type") val creativeType: String? = null,
        @SerialName("click_fallback_images") val clickFallbackImages: List<FallbackImage>? = null,
        val height: Int? = null,
        val width: Int? = null,
        val resource: String? = null,
        val type: String? = null,
        @SerialName("x_position") val xPosition: String? = null,
        @SerialName("y_position") val yPosition: String? = null,
        val program: String? = null,
        @SerialName("alt_text") val altText: String? = null,
    )

    @Serializable
    data class JavaScriptResource(
        @SerialName("script_url") val scriptUrl: String? = null,
        @SerialName("api_framework") val apiFramework: String? = null,
        @SerialName("browser_optional") val browserOptional: Boolean? = null,
    )

    @Serializable
    data class TrackingEvent(
        val event: String? = null,
        val uri: String? = null,
    )

    /**
     * A verification vendor with its script resources and tracking events; parameters stays one
     * raw string and is never parsed into fields.
     */
    @Serializable
    data class Verification(
        val vendor: String? = null,
        @SerialName("java_script_resources") val javascriptResources: List<JavaScriptResource>? = null,
        @SerialName("tracking_events") val trackingEvents: List<TrackingEvent>? = null,
        val parameters: String? = null,
    )

    /**
     * Pairs an ad identifier with the registry that issued it.
     */
    @Serializable
    data class UniversalAdId(
        @SerialName("id_value") val idValue: String? = null,
        @SerialName("id_registry") val idRegistry: String? = null,
    )

    /**
     * Ad.wrapper holds a list of these, each carrying the same id fields that Ad itself has.
     */
    @Serializable
    data class Wrapper(
        val system: String? = null,
        @SerialName("ad_id") val adId: String? = null,
        @SerialName("creative_id") val creativeId: String? = null,
        @SerialName("creative_ad_id") val creativeAdId: String? = null,
        @SerialName("deal_id") val dealId: String? = null,
    )

    /**
     * Because slate is a nullable Boolean, a missing key stays null and is not treated as false;
     * duration is fractional and position an integer.
     */
    @Serializable
    data class Ad(
        @SerialName("ad_break_id") val adBreakId: String? = null,
        val position: Int? = null,
        val duration: Double? = null,
        val title: String? = null,
        val description: String? = null,
        val advertiser: String? = null,
        @SerialName("ad_system") val adSystem: String? = null,
        @SerialName("ad_id") val adId: String? = null,
        @SerialName("creative_id") val creativeId: String? = null,
        @SerialName("creative_ad_id") val creativeAdId: String? = null,
        @SerialName("deal_id") val dealId: String? = null,
        @SerialName("clickthrough_url") val clickthroughUrl: String? = null,
        @SerialName("clickthrough_tracking_urls") val clickthroughTrackingUrls: List<String>? = null,
        val verifications: List<Verification>? = null,
        val slate: Boolean? = null,
        val icons: List<Icon>? = null,
        val wrapper: List<Wrapper>? = null,
        @SerialName("universal_ad_id") val universalAdId: UniversalAdId? = null,
        val extensions: List<String>? = null
    )

    /**
     * Refers to its ad and ad break only by string ids in ad and ad_break_id.
     */
    @Serializable
    data class TagSegment(
        val ad: String? = null,
        @SerialName("ad_break_id") val adBreakId: String? = null,
        val type: String? = null
    )
}
