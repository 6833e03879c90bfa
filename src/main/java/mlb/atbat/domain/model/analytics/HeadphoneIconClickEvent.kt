package mlb.atbat.domain.model.analytics

/**
 * [HeadphoneIconClickEvent] event happens when the headphone icon is clicked
 */
class HeadphoneIconClickEvent(
    override val analyticsContext: AnalyticsContext
) : AnalyticsEvent() {

    /**
     * The action ends with "Headphone Icon Click". The event adds no data beyond context and
     * global data.
     */
    override val orderedEventNames: List<String> = listOf(EVENT)
    override val eventData: Map<String, String> = emptyMap()

    private companion object {
        const val EVENT = "Headphone Icon Click"
    }
}
