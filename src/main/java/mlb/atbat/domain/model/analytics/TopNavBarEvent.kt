package mlb.atbat.domain.model.analytics

/**
 * Event for the top navigation bar. Its only event data is the [SECTION_TITLE_ENTRY] pair.
 * @param analyticsContext the context the event is sent from
 */
internal class TopNavBarEvent(override val analyticsContext: AnalyticsContext, private val eventName : String) : AnalyticsEvent() {

    override val orderedEventNames: List<String>
        get() = listOf(eventName)

    /**
     * The map is rebuilt on every read, but it always holds only this one fixed pair, whatever the
     * event name.
     */
    override val eventData: Map<String, String>
        get() = mapOf(
            SECTION_TITLE_ENTRY
        )

    companion object{
        val SECTION_TITLE_ENTRY = "action.element.sectionTitle" to "Top Navigation"
    }
}
