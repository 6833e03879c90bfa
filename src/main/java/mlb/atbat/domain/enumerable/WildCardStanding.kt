/*
 * Describes the wild card standings tab at position 2; it keeps StandingType's default league ids
 * and exposes its display text publicly.
 */
package mlb.atbat.domain.enumerable

class WildCardStanding : StandingType() {
    override val queryString: String
        get() = QUERY_STRING_WILD_CARD
    override val tabIndex: Int
        get() = POSITION_WILD_CARD
    override val tabDisplayText: String
        get() = DISPLAY_TEXT_WILD

    companion object {
        const val DISPLAY_TEXT_WILD = "Wild Card"
        private const val QUERY_STRING_WILD_CARD = "wildCard"
        private const val POSITION_WILD_CARD = 2
    }
}
