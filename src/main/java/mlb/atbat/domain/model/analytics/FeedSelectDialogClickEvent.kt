/*
 * Carries event names and data that the caller builds for the feed select dialog, while the
 * companion holds label strings for those names and key names for the data map, none of which the
 * class reads itself.
 */
package mlb.atbat.domain.model.analytics

/**
 * [FeedSelectDialogClickEvent] reports clicks in the feed select dialog
 */
class FeedSelectDialogClickEvent(
    override val analyticsContext: AnalyticsContext,
    override val orderedEventNames: List<String>,
    override val eventData: Map<String, String>,
) : AnalyticsEvent() {
    companion object {
        const val CLICK = "Click"
        const val LIVE = "Live"
        const val FEED_SELECT_MODAL = "Feed Select Modal"
        const val WATCH_LIVE = "Watch Live"
        const val START_FROM_BEGINNING = "Start From The Beginning"
        const val RESUME = "Resume"
        const val UPGRADE_MLBTV = "Upgrade MLB.TV"
        const val LOGIN = "Login"
        const val GENERAL_FEEDS = "General Feeds"

        /**
         * These are keys for eventData entries, distinct from the name labels above.
         */
        const val GAME_PK = "game.pk"
        const val STREAM_MATCHUP = "stream.matchup"
        const val ENTITLEMENT = "game.entitlement"
    }
}
