/*
 * Maps the settings screen's one action to click event names.
 */
package mlb.atbat.domain.model.analytics

class SettingsEvent(
    override val analyticsContext: AnalyticsContext,
    private val eventName: SettingsEventName,
    override val eventData: Map<String, String> = mapOf(),
) : AnalyticsEvent() {
    override val orderedEventNames: List<String>
        get() = buildEventName()

    sealed class SettingsEventName {
        object MyPlayersAndTeams : SettingsEventName()
    }

    /**
     * No is check is needed because the case is an object, and the when stays exhaustive over the
     * sealed class.
     */
    private fun buildEventName(): List<String> = when (eventName) {
        SettingsEventName.MyPlayersAndTeams -> "My Players & Teams".toClickEventNames()
    }
}
