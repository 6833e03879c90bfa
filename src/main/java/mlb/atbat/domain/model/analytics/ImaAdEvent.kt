/*
 * Wraps one caller-supplied name as the single analytics event name, with optional string data.
 */
package mlb.atbat.domain.model.analytics

class ImaAdEvent(
    override val analyticsContext: AnalyticsContext,
    private val eventName: String,
    override val eventData: Map<String, String> = mapOf(),
) : AnalyticsEvent() {
    override val orderedEventNames: List<String>
        get() = listOf(eventName)
}
