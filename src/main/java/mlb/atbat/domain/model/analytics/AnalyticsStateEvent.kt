package mlb.atbat.domain.model.analytics

/**
 * [AnalyticsStateEvent] is used for tracking state changes and views, it has no event names of its own
 */
class AnalyticsStateEvent(
    override var analyticsContext: AnalyticsContext,
    override val eventData: Map<String, String> = emptyMap()
) : AnalyticsEvent() {

    /**
     * The action is only the context names. It is recomputed on each read, so it follows
     * analyticsContext when that is reassigned.
     */
    override val orderedEventNames: List<String>
        get() = emptyList()
}
