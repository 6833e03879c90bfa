/*
 * A StandingType for the postseason tab, with query string "postseason", tab index 3 and display
 * text "Postseason", all fixed private constants.
 */
package mlb.atbat.domain.enumerable

class PostSeasonStanding : StandingType() {

    override val queryString: String = QUERY_STRING_POSTSEASON

    override val tabIndex: Int = POSITION_POSTSEASON

    override val tabDisplayText: String = DISPLAY_TEXT_POSTSEASON

    companion object {
        private const val QUERY_STRING_POSTSEASON = "postseason"
        private const val POSITION_POSTSEASON = 3
        private const val DISPLAY_TEXT_POSTSEASON = "Postseason"
    }

}
