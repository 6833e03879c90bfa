/*
 * A StandingType for the regular season, with query string "regularSeason", tab index 1 and
 * display text "Divisional" rather than a season name.
 */
package mlb.atbat.domain.enumerable

class RegularSeasonStanding : StandingType() {

    override val queryString: String = QUERY_STRING_REGULAR

    override val tabIndex: Int = POSITION_REGULAR

    override val tabDisplayText: String = DISPLAY_TEXT_REGULAR

    companion object {
        private const val QUERY_STRING_REGULAR = "regularSeason"
        private const val POSITION_REGULAR = 1
        private const val DISPLAY_TEXT_REGULAR = "Divisional"
    }
}
