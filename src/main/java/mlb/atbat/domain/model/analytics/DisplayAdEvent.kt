/*
 * Reports a display ad impression: the ad name becomes the single event name, and the value, size
 * and unit id fill fixed ad keys that the base class layers over the context data.
 */
package mlb.atbat.domain.model.analytics

class DisplayAdEvent(

    override val analyticsContext: AnalyticsContext,
    private val eventName: String, // ie. Leader Board
    private val analyticsValue: String = ANALYTICS_VALUE_DEFAULT,
    private val size: String, // ie. 320x50
    private val unitId: String
) : AnalyticsEvent() {


    override val orderedEventNames: List<String>
        get() = listOf(eventName)

    /**
     * Rebuilt on every read, and both impression keys carry the same analyticsValue, which
     * defaults to "1".
     */
    override val eventData: Map<String, String>
        get() = mutableMapOf(
            AD_IMPRESSION_KEY to analyticsValue,
            AD_DISPLAY_IMPRESSION_KEY to analyticsValue,
            AD_IMPRESSION_UNIT_KEY to size,
            AD_IMPRESSION_SECTION_KEY to unitId
        )


    companion object {
        const val AD_IMPRESSION_KEY = "events.adImpression"
        const val AD_DISPLAY_IMPRESSION_KEY = "events.displayAdImpression"
        const val AD_IMPRESSION_UNIT_KEY = "ad.unit"
        const val AD_IMPRESSION_SECTION_KEY = "ad.siteSection"
        const val ANALYTICS_VALUE_DEFAULT = "1"
    }
}
