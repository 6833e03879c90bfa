package mlb.atbat.domain.model.analytics

/**
 * [AnalyticsNavigationEvent] reports navigation to a destination
 *
 * The destination is the only page name of its context, which has an empty platform name
 */
class AnalyticsNavigationEvent(
    destination: String,
    eventData: Map<String, String> = emptyMap(),
    val className: String? = null
) : AnalyticsEvent() {

    /**
     * The empty platform name is filtered out of the action, so the action is just the
     * destination. There is no "s.channel" here.
     */
    override val analyticsContext: AnalyticsContext =
        AnalyticsContext(
            platformName = "",
            orderedPageNames = listOf(destination),
            contextData = mutableMapOf()
        )

    override val orderedEventNames: List<String> = emptyList()

    override val eventData: Map<String, String> =
        eventData

}
