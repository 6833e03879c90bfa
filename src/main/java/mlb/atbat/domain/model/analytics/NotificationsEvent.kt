/*
 * Turns notification screen actions into analytics event names. Finish uses a fixed label. Each
 * toggle joins its team code and display name with a space, then expands the result through the
 * off or on helper.
 */
package mlb.atbat.domain.model.analytics

class NotificationsEvent(
    override val analyticsContext: AnalyticsContext,
    private val eventName: NotificationsEventName,
    override val eventData: Map<String, String> = mapOf(),
) : AnalyticsEvent() {
    override val orderedEventNames: List<String>
        get() = buildEventName()

    sealed class NotificationsEventName {
        object Finish : NotificationsEventName()
        data class ToggleOff(val teamCode: String, val displayName: String) : NotificationsEventName()
        data class ToggleOn(val teamCode: String, val displayName: String) : NotificationsEventName()
    }

    /**
     * Binding the subject to val lets the smart cast reach the data class fields; for example
     * ToggleOn("NYY", "Yankees") yields the label "NYY Yankees".
     */
    private fun buildEventName(): List<String> = when (val event = eventName) {
        is NotificationsEventName.Finish -> "Finish".toClickEventNames()
        is NotificationsEventName.ToggleOff ->
            "${event.teamCode} ${event.displayName}".toToggleOffEventNames()
        is NotificationsEventName.ToggleOn ->
            "${event.teamCode} ${event.displayName}".toToggleOnEventNames()
    }
}
