/*
 * Maps each location-permission modal choice to a fixed label and expands it into analytics event
 * names through toClickEventNames.
 */
package mlb.atbat.domain.model.analytics

class LocationModalEvent(
    override val analyticsContext: AnalyticsContext,
    private val eventName: LocationModalEventName,
    override val eventData: Map<String, String> = mapOf(),
) : AnalyticsEvent() {
    /**
     * This is a getter, so every read builds a new list.
     */
    override val orderedEventNames: List<String>
        get() = buildEventName()

    sealed class LocationModalEventName {
        object Deny : LocationModalEventName()
        object UsingTheApp : LocationModalEventName()
    }

    private fun buildEventName(): List<String> = when (eventName) {
        is LocationModalEventName.Deny -> "Deny".toClickEventNames()
        is LocationModalEventName.UsingTheApp -> "Allow only while using the app".toClickEventNames()
    }
}
