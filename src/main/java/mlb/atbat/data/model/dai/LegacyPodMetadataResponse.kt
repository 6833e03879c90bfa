/*
 * Describes the JSON shape of an ad pod's metadata for kotlinx.serialization, nesting ads, then
 * each ad's verifications, then their scripts and tracking events. Every property is nullable with
 * a null default, so absent keys decode as null instead of failing, and snake_case names map
 * through SerialName.
 */
package mlb.atbat.data.model.dai

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LegacyPodMetadataResponse(
    val type: String? = null,
    val duration: Double? = null,
    val ads: List<AdMetadata>? = null,
    @SerialName("ad_events")
    val adEvents: Map<String, AdIndex>? = null,
    @SerialName("ad_event_prefixes")
    val adEventPrefixes: Map<String, AdEventPrefix>? = null
) {
    @Serializable
    data class AdMetadata(
        val seq: Int? = null,
        val system: String? = null,
        val id: String? = null,
        @SerialName("creative_id") val creativeId: String? = null,
        val duration: Double? = null,
        val title: String? = null,
        @SerialName("clickthrough_url") val clickthroughUrl: String? = null,
        val verifications: List<Verification>? = null
    )

    /**
     * The parameters value is kept as a raw string rather than decoded into Parameter.
     */
    @Serializable
    data class Verification(
        val vendor: String? = null,
        val parameters: String? = null,
        @SerialName("java_script_resources")
        val javascriptResources: List<JavaScriptResource>? = null,
        @SerialName("tracking_events")
        val trackingEvents: List<VerificationsTrackingEvent>? = null
    )

    @Serializable
    data class VerificationsTrackingEvent(
        val event: String? = null,
        val uri: String? = null,
    )

    @Serializable
    data class Parameter(
        @SerialName("tracking_configuration") val trackingConfiguration: TrackingConfiguration? = null
    )

    /**
     * Each key of trackingEvents maps to a list of strings, so one key can carry several entries.
     */
    @Serializable
    data class TrackingConfiguration(
        @SerialName("tracking_events") val trackingEvents: Map<String, List<String>>? = null,
    )

    /**
     * Unlike AdIndex, an entry here carries an event string alongside the ad index.
     */
    @Serializable
    data class AdEventPrefix(
        @SerialName("ad_index") val adIndex: Int? = null,
        val event: String? = null,
    )

    @Serializable
    data class AdIndex(
        @SerialName("ad_index") val adIndex: Int? = null,
    )

    /**
     * browserOptional stays null when the key is absent, which is distinct from an explicit false.
     */
    @Serializable
    data class JavaScriptResource(
        @SerialName("script_url") val scriptUrl: String? = null,
        @SerialName("api_framework") val apiFramework: String? = null,
        @SerialName("browser_optional") val browserOptional: Boolean? = null
    )
}
