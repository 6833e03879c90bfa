package mlb.atbat.domain.model.analytics

/**
 * Catchall implementation used as a stop-gap solution until each event
 * gets its own implementation.
 */
class CommonAnalyticsEvent(

    override val analyticsContext: AnalyticsContext,
    eventName: String,
    override val eventData: Map<String, String> = emptyMap()

) : AnalyticsEvent() {

    /**
     * The action is the context names followed by this single name.
     */
    override val orderedEventNames: List<String> = listOf(eventName)

}
