/*
 * Carries caller-built event names and data for tab clicks; patternEvent appends " Click", turning
 * "Tab" into "Tab Click".
 */
package mlb.atbat.domain.model.analytics

class TabsClickEvent(
    override val analyticsContext: AnalyticsContext,
    override val orderedEventNames: List<String>,
    override val eventData: Map<String, String> = emptyMap(),
) : AnalyticsEvent() {
    companion object {
        const val NAVIGATION = "Navigation"
        const val TAB = "Tab"

        fun patternEvent(type: String): String {
            return "$type Click"
        }
    }
}
