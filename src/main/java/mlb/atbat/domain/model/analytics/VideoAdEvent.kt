package mlb.atbat.domain.model.analytics

/**
 * An event for tracking ad impressions.
 * @param analyticsValue: the value sent for both impression keys. default value is 1 {see [ANALYTICS_VALUE_DEFAULT]}.
 * @param unitId: sent as the ad site section.
 */
internal class VideoAdEvent(
    override val analyticsContext: AnalyticsContext,
    private val eventName: String,
    private val analyticsValue: String = ANALYTICS_VALUE_DEFAULT,
    private val unitId: String
) : AnalyticsEvent(){

    override val orderedEventNames: List<String>
        get() = listOf(eventName)

    /**
     * Both impression keys always carry the same analyticsValue, so overriding the default changes
     * both. A new map is built on each read.
     */
    override val eventData: Map<String, String>
        get() =
            mutableMapOf( Pair(AD_IMPRESSION_KEY, analyticsValue),
                          Pair(AD_DISPLAY_IMPRESSION_KEY, analyticsValue),
                          Pair(AD_IMPRESSION_SECTION_KEY, unitId))


    companion object {
        const val AD_IMPRESSION_KEY = "events.adImpression"
        const val AD_DISPLAY_IMPRESSION_KEY = "events.videoAdImpression"
        const val AD_IMPRESSION_SECTION_KEY = "ad.siteSection"
        const val ANALYTICS_VALUE_DEFAULT = "1"
    }
}
