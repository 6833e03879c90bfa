package mlb.atbat.domain.model.dai

/**
 * Root data class representing the complete ad pod metadata.
 *
 * @property type Ad type
 * @property duration Total ad duration
 * @property ads List of individual ads in this pod
 * @property adEvents Map of keys to [AdIndex] entries
 * @property adEventPrefixes Map of event prefixes to [AdEventPrefix] entries
 * @property timestamp Epoch millis; defaults to the time of creation
 */
data class PodMetadata(
    val type: String = "",
    val duration: Double = 0.0,
    val ads: List<AdMetadata> = emptyList(),
    val adEvents: Map<String, AdIndex> = emptyMap(),
    val adEventPrefixes: Map<String, AdEventPrefix> = emptyMap(),
    val timestamp: Long = System.currentTimeMillis()
) {

    /**
     * Index into the [ads] list.
     */
    data class AdIndex(val adIndex: Int = -1)

    /**
     * Event prefix association with its ad index.
     */
    data class AdEventPrefix(val adIndex: Int = -1, val event: String = "")

    /**
     * Individual ad entry in the pod.
     */
    data class AdMetadata(
        val seq: Int = 0,
        val system: String = "",
        val id: String = "",
        val creativeId: String = "",
        val duration: Double = 0.0,
        val title: String = "",
        val description: String = "",
        val clickthroughUrl: String = "",
        val verifications: List<Verification> = emptyList()
    )

    /**
     * The default builds an empty TrackingConfiguration, so this field is never null, even when
     * the source leaves it out.
     */
    data class Parameter(
        val trackingConfiguration: TrackingConfiguration = TrackingConfiguration()
    )

    /**
     * Each key maps to a list of strings. A key that is absent has no entries, and by default the
     * map is empty.
     */
    data class TrackingConfiguration(
        val trackingEvents: Map<String, List<String>> = emptyMap()
    )

    /**
     * Verification block of an ad.
     */
    data class Verification(
        val vendor: String = "",
        val parameters: String = "",
        val javascriptResources: List<JavaScriptResource> = emptyList(),
        val trackingEvents: List<VerificationsTrackingEvent> = emptyList()
    )

    /**
     * JavaScript resource for the verification.
     */
    data class JavaScriptResource(
        val scriptUrl: String = "",
        val apiFramework: String = "",
        val browserOptional: Boolean = false
    )

    /**
     * Unlike TrackingConfiguration, each entry pairs one event name with a single URI, so one
     * event may appear in several entries.
     */
    data class VerificationsTrackingEvent(
        val event: String = "",
        val uri: String = ""
    )

    /**
     * A media ID shorter than MEDIA_ID_PREFIX_LENGTH has no full prefix. Kotlin's take(n) returns
     * the whole string in that case, whereas substring(0, n) throws.
     */
    companion object {
        /**
         * The number of leading characters of a media ID used as a prefix.
         */
        const val MEDIA_ID_PREFIX_LENGTH = 17
    }
}
